/*
 * Click handler that finishes the trimmer screen, returning to the previous activity; onClick is
 * final, so subclasses cannot change this.
 */
package listeners;

import android.view.View;

import beltavan.boomerate.looping.boomerangvideo.activity.VideoTrimmerActivity;

public class TrimmerFinishClickListener implements View.OnClickListener {
    public final VideoTrimmerActivity activity;

    public TrimmerFinishClickListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
