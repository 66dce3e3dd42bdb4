/*
 * Click handler that hands a view click to the creation screen's back handling, so an on-screen
 * back button acts like the system back key.
 */
package listeners;

import android.view.View;

import beltavan.boomerate.looping.boomerangvideo.activity.MyCreationAvtivity;

public class CreationBackClickListener implements View.OnClickListener {
    public final MyCreationAvtivity activity;

    public CreationBackClickListener(MyCreationAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
