package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.arthenica.mobileffmpeg.Config;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import beltavan.boomerate.looping.boomerangvideo.R;
import beltavan.boomerate.looping.boomerangvideo.activity.LauncherActivity;
import configserver.ConfigServer;

/**
 * Follows the app under Robolectric: the settings as they arrive from the config server, started
 * screens built from their recorded intents, sample clips made with the FFmpeg program.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test has its own external storage, where the FileProvider keeps the first it saw.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LauncherActivity.appConfig = LauncherActivity.parseConfig(new String(Files.readAllBytes(ConfigServer.SETTINGS.toPath())));
        IronSource.loadError = null;
    }

    protected void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs what the main looper has due within the given time, as the app's delayed posts need.
     */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The intent the app started last, or null; it is taken off the record, so the one before
     * comes next.
     */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Waits for the app to start the expected screen, then builds that screen from the intent.
     */
    protected <T extends Activity> T follow(Class<T> screen) throws InterruptedException {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /**
     * Waits for the app to start the expected screen and gives its intent.
     */
    protected Intent started(Class<? extends Activity> screen) throws InterruptedException {
        Intent intent = awaitStarted();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The app's last started intent is a Chrome custom tab for this link, with the app's colour.
     */
    protected void assertCustomTab(String link) {
        Intent tab = nextStarted();
        assertEquals(link, tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(app.getColor(R.color.colorPrimary) | 0xff000000, tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
    }

    /**
     * Runs a screen's delayed save: FFmpeg works off the UI thread, so the overlay stays up until
     * its result arrives; then waits for that result.
     */
    protected static void awaitSaved(View overlay) throws InterruptedException {
        idleFor(1000);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        long deadline = System.currentTimeMillis() + 15000;
        while (overlay.getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            idle();
        }
    }

    protected Intent awaitStarted() throws InterruptedException {
        Intent intent;
        long deadline = System.currentTimeMillis() + 15000;
        while ((intent = nextStarted()) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            idleFor(50);
        }
        return intent;
    }

    /**
     * Taps the shown text, as a user does: the tap reaches the nearest view that listens.
     */
    protected static void click(Activity activity, String text) {
        assertTrue(text, click(activity.getWindow().getDecorView(), text));
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                if (click(((ViewGroup) view).getChildAt(index), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static File externalStorage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /**
     * A sample clip of the FFmpeg program's test pattern.
     */
    protected static File makeVideo(File file, int seconds) {
        file.getParentFile().mkdirs();
        assertEquals(0, Config.a(0, new String[]{"-y", "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=160x120:rate=10",
                "-pix_fmt", "yuv420p", file.getAbsolutePath()}));
        return file;
    }
}
