package listeners;

import android.view.View;

import beltavan.boomerate.looping.boomerangvideo.R;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoTrimmerActivity;

/**
 * Same steps as TrimmerPlayPauseListener, except player.S(1.0f) runs before the icon change.
 */
public class TrimmerPlaybackToggleListener implements View.OnClickListener {
    public final VideoTrimmerActivity activity;

    public TrimmerPlaybackToggleListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoTrimmerActivity activity;
        if (this.activity.playerManager.l()) {
            activity = this.activity;
            activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.play, null));
            this.activity.playerManager.setPlayWhenReady(false);
            return;
        }
        this.activity.playerManager.player.S(1.0f);
        activity = this.activity;
        activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pause, null));
        // x is skipped while endTimeMs is 0 or less, as after a successful save.
        if (this.activity.endTimeMs > 0) {
            this.activity.playerManager.x(this.activity.endTimeMs);
        }
        this.activity.playerManager.setPlayWhenReady(true);
    }
}
