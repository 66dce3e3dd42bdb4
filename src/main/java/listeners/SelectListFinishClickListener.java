/*
 * Click handler that finishes the video list screen, returning to the previous activity; onClick
 * is final, so subclasses cannot change this.
 */
package listeners;

import android.view.View;

import beltavan.boomerate.looping.boomerangvideo.activity.SelectVideoListActivity;

public class SelectListFinishClickListener implements View.OnClickListener {
    public final SelectVideoListActivity activity;

    public SelectListFinishClickListener(SelectVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
