package listeners;

import callback.StartupCallback;
import beltavan.boomerate.looping.boomerangvideo.activity.LauncherActivity;

/**
 * StartupCallback that holds the launcher activity for the redirect runnables.
 */
public class LauncherCallback implements StartupCallback {
    public final LauncherActivity activity;

    public LauncherCallback(LauncherActivity activity) {
        this.activity = activity;
    }
}
