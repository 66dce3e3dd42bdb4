/*
 * Closes only the exit screen, so the activity beneath it in the back stack shows again, unlike
 * the affinity variant.
 */
package listeners;

import android.view.View;

import beltavan.boomerate.looping.boomerangvideo.activity.ExitActivity;

public class ExitFinishClickListener implements View.OnClickListener {
    public final ExitActivity activity;

    public ExitFinishClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
