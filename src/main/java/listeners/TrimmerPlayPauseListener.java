package listeners;

import android.view.View;

import beltavan.boomerate.looping.boomerangvideo.R;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoTrimmerActivity;

/**
 * If the player plays when ready, the play icon is shown and setPlayWhenReady gets false.
 * Otherwise the pause icon is shown, S gets 1.0f and setPlayWhenReady gets true.
 */
public class TrimmerPlayPauseListener implements View.OnClickListener {
    public final VideoTrimmerActivity activity;

    public TrimmerPlayPauseListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.playerManager.getPlayWhenReady()) {
            activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.play, null));
            activity.playerManager.setPlayWhenReady(false);
            return;
        }
        activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pause, null));
        activity.playerManager.player.S(1.0f);
        // The seek is skipped when startTimeMs is 0 or less. A successful save sets startTimeMs to
        // 0.
        if (activity.startTimeMs > 0) {
            activity.playerManager.seekTo(activity.startTimeMs);
        }
        activity.playerManager.setPlayWhenReady(true);
    }
}
