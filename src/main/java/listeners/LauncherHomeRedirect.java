/*
 * Runnable that starts the home screen from the launcher and then finishes the launcher, so back
 * from Home does not return to it.
 */
package listeners;

import android.content.Intent;

import beltavan.boomerate.looping.boomerangvideo.activity.HomeActivity;

public class LauncherHomeRedirect implements Runnable {
    public final LauncherCallback launcher;

    public LauncherHomeRedirect(LauncherCallback launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.launcher.activity, HomeActivity.class);
        this.launcher.activity.startActivity(intent);
        this.launcher.activity.finish();
    }
}
