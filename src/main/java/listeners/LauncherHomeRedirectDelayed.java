/*
 * Same steps as the immediate redirect, used on the delayed path when no startup message arrived:
 * open Home, then finish the launcher so it leaves the back stack.
 */
package listeners;

import android.content.Intent;

import beltavan.boomerate.looping.boomerangvideo.activity.HomeActivity;

public class LauncherHomeRedirectDelayed implements Runnable {
    public final LauncherCallback launcher;

    public LauncherHomeRedirectDelayed(LauncherCallback launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.launcher.activity, HomeActivity.class);
        this.launcher.activity.startActivity(intent);
        this.launcher.activity.finish();
    }
}
