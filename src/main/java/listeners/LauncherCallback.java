/*
 * Startup callback for the launcher that moves on to the home screen once startup work reports
 * back.
 */
package listeners;

import android.os.Handler;
import android.os.Looper;

import callback.StartupCallback;
import beltavan.boomerate.looping.boomerangvideo.activity.LauncherActivity;

public class LauncherCallback implements StartupCallback {
    public final LauncherActivity activity;

    public LauncherCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    /**
     * Settings that arrived go to Home at once; without them Home follows after a short delay.
     */
    @Override
    public void onFinished(String message) {
        // Both branches post to the main looper, because each redirect starts an activity and
        // finishes the launcher.
        Handler handler = new Handler(Looper.getMainLooper());
        if (message != null) {
            // A non-null message is parsed into the shared static appConfig before the redirect is
            // posted, so the config is set when Home starts.
            LauncherActivity.appConfig = LauncherActivity.parseConfig(message);
            handler.post(new LauncherHomeRedirect(this));
        } else {
            handler.postDelayed(new LauncherHomeRedirectDelayed(this), 1000);
        }
    }
}
