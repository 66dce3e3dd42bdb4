/*
 * Boots the app under Robolectric from its launcher, with a local config server running and a
 * MediaStore provider registered. It waits for the launcher to start its next screen, builds that
 * screen from the intent, and prints the quiz link from the config along with the visible texts
 * and buttons. It runs either as a JUnit test or through main.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import beltavan.boomerate.looping.boomerangvideo.R;
import beltavan.boomerate.looping.boomerangvideo.activity.HomeActivity;
import beltavan.boomerate.looping.boomerangvideo.activity.LauncherActivity;
import configserver.ConfigServer;
import mediastore.MediaStoreProvider;

/**
 * Starts the app under Robolectric from its launcher, as Android would, with the config server and
 * MediaStore stand-ins, follows it to the home screen and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // The exit status is 0 when the test passes and 1 otherwise, for use from a shell.
        System.exit(new JUnitCore().run(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the server at the address named by the app's config_server string, so the
        // launcher's request reaches it.
        ConfigServer server = ConfigServer.startAt(app.getString(R.string.config_server));
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next;
        long deadline = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s. Each round sleeps 50 ms and runs the main looper's tasks that come
        // due within the next 50 ms, so delayed posts from the launcher get to run.
        while ((next = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Stopped once the polling ends, before the home screen is built.
        server.stop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        System.out.println("Settings from the config server: quiz link " + LauncherActivity.appConfig.getPlayQuiz());
        System.out.println("Home screen (" + next.getComponent().getShortClassName() + "):");
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped together with everything under it.
        if (!view.isShown()) {
            return;
        }
        // Button is tested before TextView, because a Button is a TextView and would otherwise
        // print without brackets.
        if (view instanceof Button) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                print(((ViewGroup) view).getChildAt(index));
            }
        }
    }
}
