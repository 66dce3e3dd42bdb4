/*
 * Opens the share screen on a saved clip. It checks that each app button sends that clip as a
 * content URI from the app's FileProvider to the button's target package, that the general share
 * goes through a chooser, and that the quiz and games links open custom tabs. It also covers the
 * toasts when the target app cannot be found or the clip is gone, and what the home control and
 * destroy do.
 */
package beltavan.boomerate.looping.boomerangvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import beltavan.boomerate.looping.boomerangvideo.activity.HomeActivity;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoEditActivity;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoShareActivity;
import support.AppTest;

public class VideoShareTest extends AppTest {

    private ActivityController<VideoShareActivity> share(File video) {
        // Sets both the static saved path and the PATH extra to the clip, so the screen sees the
        // same file whichever one it reads.
        VideoEditActivity.savedPath = video.getAbsolutePath();
        // Tells Robolectric's media player that this clip lasts 1000 ms and prepares with no
        // delay, so the screen's playback can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return Robolectric.buildActivity(VideoShareActivity.class,
                new Intent(app, VideoShareActivity.class).putExtra("PATH", video.getAbsolutePath())).setup();
    }

    @Test
    public void eachShareButtonSendsTheSavedClipThroughTheFileProvider() {
        File video = makeVideo(externalStorage("Boomerang Video Maker/20261216_101010.mp4"), 1);
        VideoShareActivity share = share(video).get();
        Uri shared = Uri.parse("content://cr.loopervideo.boomerate.boomerangvideo.provider/creations/20261216_101010.mp4");
        // The buttons and packages arrays are paired by index.
        String[] buttons = {"WhatsApp", "Facebook", "Instagram", "Skype"};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.skype.raider"};
        for (int index = 0; index < buttons.length; index++) {
            click(share, buttons[index]);
            Intent send = nextStarted();
            assertEquals(packages[index], send.getPackage());
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(shared, send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        click(share, "Share");
        Intent chooser = nextStarted();
        assertEquals(shared, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        click(share, "Play Quiz");
        assertCustomTab("https://example.com/quiz");
        click(share, "Play Games");
        assertCustomTab("https://example.com/games");
    }

    @Test
    public void aMissingAppOrAMissingClipOnlyToasts() {
        File video = makeVideo(externalStorage("Boomerang Video Maker/20261216_101010.mp4"), 1);
        VideoShareActivity share = share(video).get();
        // With this on, starting an intent that no known activity handles throws
        // ActivityNotFoundException, as on a device that lacks the target app.
        shadowOf(app).checkActivities(true);
        click(share, "WhatsApp");
        assertEquals("WhatsApp doesn't installed", lastToast());
        // With the clip deleted, the next app button must give a different toast.
        video.delete();
        click(share, "Facebook");
        assertEquals("Something wen't wrong", lastToast());
    }

    @Test
    public void homeStartsHomeInAFreshTaskAndLeavingStopsTheProgressLoop() {
        ActivityController<VideoShareActivity> controller = share(makeVideo(externalStorage("Boomerang Video Maker/20261216_101010.mp4"), 1));
        VideoShareActivity share = controller.get();
        share.home.performClick();
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly NEW_TASK plus CLEAR_TASK, so the home screen starts in a new
        // task and replaces the old back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(share.isFinishing());
        // Finishing alone leaves the runnable queued; only destroy takes it off.
        assertTrue(share.handler.hasCallbacks(share.runnable));
        controller.pause().stop().destroy();
        assertFalse(share.handler.hasCallbacks(share.runnable));
    }
}
