/*
 * Closes the exit screen and every activity below it in the task that shares its affinity, leaving
 * the app from any depth.
 */
package listeners;

import android.view.View;

import beltavan.boomerate.looping.boomerangvideo.activity.ExitActivity;

public class ExitAffinityClickListener implements View.OnClickListener {
    public final ExitActivity activity;

    public ExitAffinityClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishAffinity();
    }
}
