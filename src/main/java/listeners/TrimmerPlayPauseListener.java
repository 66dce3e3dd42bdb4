package listeners;

import android.view.View;

import beltavan.boomerate.looping.boomerangvideo.R;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoTrimmerActivity;

/**
 * If l() is true, the play icon is shown and setPlayWhenReady gets false. Otherwise the pause
 * icon is shown, S gets 1.0f and setPlayWhenReady gets true.
 */
public class TrimmerPlayPauseListener implements View.OnClickListener {
    public final VideoTrimmerActivity activity;

    public TrimmerPlayPauseListener(VideoTrimmerActivity activity) {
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
        activity = this.activity;
        activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pause, null));
        this.activity.playerManager.player.S(1.0f);
        // x is skipped when endTimeMs is 0 or less. A successful save sets endTimeMs to 0.
        if (this.activity.endTimeMs > 0) {
            this.activity.playerManager.x(this.activity.endTimeMs);
        }
        this.activity.playerManager.setPlayWhenReady(true);
    }
}
