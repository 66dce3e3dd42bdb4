/*
 * Toggles the edit preview between playing and paused, keeping the icon opposite to the state:
 * pause icon while playing, play icon while paused.
 */
package listeners;

import android.view.View;

import beltavan.boomerate.looping.boomerangvideo.R;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoEditActivity;

public class EditPlayPauseListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public EditPlayPauseListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clears the view background on every click, so no drawable set as background covers the
        // video frames.
        activity.videoView.setBackgroundDrawable(null);
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playPauseButton.setImageResource(R.drawable.play);
        } else {
            activity.videoView.start();
            activity.playPauseButton.setImageResource(R.drawable.pause);
        }
    }
}
