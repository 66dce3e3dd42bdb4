/*
 * Turns on looping once the media player is prepared, so the edit preview repeats; the activity
 * passed in is not kept.
 */
package listeners;

import android.media.MediaPlayer;

import beltavan.boomerate.looping.boomerangvideo.activity.VideoEditActivity;

public class EditLoopPreparedListener implements MediaPlayer.OnPreparedListener {
    public EditLoopPreparedListener(VideoEditActivity videoEditActivity) {
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }
}
