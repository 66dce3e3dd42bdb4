/*
 * Click handler on the share screen that runs the activity's back handling, so the on-screen back
 * button acts like the system back key.
 */
package listeners;

import android.annotation.SuppressLint;
import android.view.View;

import beltavan.boomerate.looping.boomerangvideo.activity.VideoShareActivity;

public class ShareBackClickListener implements View.OnClickListener {
    public final VideoShareActivity activity;

    public ShareBackClickListener(VideoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
