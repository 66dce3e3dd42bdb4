/*
 * When share-screen playback reaches its end, resets the controls: the button shows the play icon
 * again and the seek bar goes back to 0.
 */
package listeners;

import android.media.MediaPlayer;

import beltavan.boomerate.looping.boomerangvideo.R;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoShareActivity;

public class ShareCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoShareActivity activity;

    public ShareCompletionListener(VideoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.playPauseButton.setImageResource(R.drawable.play);
        activity.seekBar.setProgress(0);
    }
}
