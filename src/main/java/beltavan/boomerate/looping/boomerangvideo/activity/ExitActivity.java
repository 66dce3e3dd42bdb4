/*
 * Shows the exit question from activity_exit and gives each of its two buttons a listener built
 * with this activity. The tests check that answering either Yes or No finishes this screen.
 */
package beltavan.boomerate.looping.boomerangvideo.activity;

import android.os.Bundle;

import base.BaseActivity;
import beltavan.boomerate.looping.boomerangvideo.R;
import listeners.ExitAffinityClickListener;
import listeners.ExitFinishClickListener;

/**
 * Asks before leaving: yes closes the app, no returns to Home.
 */
public class ExitActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btnYes).setOnClickListener(new ExitAffinityClickListener(this));
        findViewById(R.id.btnNo).setOnClickListener(new ExitFinishClickListener(this));
    }
}
