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
        if (activity.playerManager.getPlayWhenReady()) {
            activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.play, null));
            activity.playerManager.setPlayWhenReady(false);
            return;
        }
        activity.playerManager.player.S(1.0f);
        activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pause, null));
        // The seek is skipped while startTimeMs is 0 or less, as after a successful save.
        if (activity.startTimeMs > 0) {
            activity.playerManager.seekTo(activity.startTimeMs);
        }
        activity.playerManager.setPlayWhenReady(true);
    }
}
