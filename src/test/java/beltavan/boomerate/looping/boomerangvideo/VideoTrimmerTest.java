/*
 * Opens the trimmer on a clip whose duration and frames are registered with Robolectric's metadata
 * retriever. It checks the shown duration, the thumbnails and the initial range, the cut FFmpeg
 * writes for the editor, and how a save goes when the interstitial loads, fails to load or is
 * skipped. Other tests cover the five-second minimum, a cut from a path with no file, play and
 * pause, and the player's release.
 */
package beltavan.boomerate.looping.boomerangvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

import beltavan.boomerate.looping.boomerangvideo.activity.VideoEditActivity;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoTrimmerActivity;
import mediastore.MediaStoreProvider;
import support.AppTest;

public class VideoTrimmerTest extends AppTest {

    /**
     * Opens the trimmer on a clip the retriever knows as 10 s long, and waits for its set-up.
     */
    private ActivityController<VideoTrimmerActivity> trimmer(File clip) throws InterruptedException {
        String path = clip.getAbsolutePath();
        // Registers 10000 ms as this path's duration, whatever the file itself holds.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        for (int index = 0; index < 8; index++) {
            // Eight frames at equal steps over the 10 s, timed in microseconds as the retriever's
            // frame times are. For example, index 1 is 10000 × 1000 × 1 / 8 = 1,250,000 µs.
            ShadowMediaMetadataRetriever.addFrame(path, 10000L * 1000 * index / 8, Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888));
        }
        ActivityController<VideoTrimmerActivity> controller = Robolectric.buildActivity(VideoTrimmerActivity.class,
                new Intent(app, VideoTrimmerActivity.class).putExtra("path", path)).setup();
        // Set-up counts as done once the duration text is filled in. The loop polls every 10 ms up
        // to 200 times, about 2 s, and returns the controller even if the text stays empty.
        for (int wait = 0; wait < 200 && controller.get().tvDuration.getText().length() == 0; wait++) {
            Thread.sleep(10);
            idle();
        }
        return controller;
    }

    /**
     * The range is given in milliseconds and applied to the seekbar before save is tapped.
     */
    private static void save(VideoTrimmerActivity trimmer, long fromMs, long toMs) throws InterruptedException {
        trimmer.rangeSeekbar.setMinStartValue(fromMs).setMaxStartValue(toMs).apply();
        trimmer.findViewById(R.id.btnSave).performClick();
        // Only a save that shows the overlay has a render to wait for. A rejected range shows no
        // overlay, and awaitSaved would then fail its visibility check.
        if (trimmer.saveLayout.getVisibility() == View.VISIBLE) {
            awaitSaved(trimmer.saveLayout);
        }
    }

    @Test
    public void theTrimmerShowsTheClipAndCutsTheChosenRangeForTheEditor() throws Exception {
        VideoTrimmerActivity trimmer = trimmer(makeVideo(externalStorage("Movies/clip.mp4"), 10)).get();
        assertEquals("00:10", trimmer.tvDuration.getText().toString());
        for (ImageView thumbnail : trimmer.thumbnails) {
            assertNotNull(thumbnail.getDrawable());
        }
        assertEquals(0, trimmer.startTimeMs);
        assertEquals(10000, trimmer.endTimeMs);

        save(trimmer, 1000, 7000);
        // 1000 to 7000 ms is a 6 s selection, shown as 00:06.
        assertEquals("00:06", trimmer.tvselectedDuration.getText().toString());
        assertFalse(trimmer.progressDialog.isShowing());
        String cut = started(VideoEditActivity.class).getStringExtra("PATH");
        assertEquals(trimmer.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), new File(cut).getParentFile());
        long length = MediaStoreProvider.durationMs(new File(cut));
        // The cut may be 5 to 7 s long around the chosen 6 s.
        assertTrue("cut is " + length + " ms", length > 5000 && length < 7000);
        assertEquals(View.GONE, trimmer.saveLayout.getVisibility());

        // The second save meets a failed interstitial load and the third runs offline. Each must
        // still hand the editor an existing cut file; the offline intent is read without waiting.
        IronSource.loadError = new IronSourceError();
        save(trimmer, 1000, 7000);
        assertTrue(new File(started(VideoEditActivity.class).getStringExtra("PATH")).isFile());
        assertFalse(trimmer.progressDialog.isShowing());

        offline();
        save(trimmer, 2000, 8000);
        assertTrue(new File(nextStarted().getStringExtra("PATH")).isFile());
    }

    @Test
    public void savingNeedsMoreThanFiveSecondsAndReportsAFailedCut() throws Exception {
        VideoTrimmerActivity trimmer = trimmer(makeVideo(externalStorage("Movies/clip.mp4"), 10)).get();
        // Exactly 5 s is rejected, so the selection must be longer than five seconds, and nothing
        // is written to the downloads folder.
        save(trimmer, 1000, 6000);
        assertEquals("Required minimum 5 second video", lastToast());
        assertEquals(0, trimmer.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).list().length);

        // The retriever reports a duration for this path though no file exists, so the screen
        // opens and only the FFmpeg cut fails.
        VideoTrimmerActivity missing = trimmer(externalStorage("Movies/missing.mp4")).get();
        save(missing, 1000, 7000);
        assertEquals("Something wrong\nPlease try again latter", lastToast());
        assertEquals(View.GONE, missing.saveLayout.getVisibility());
        // The failed cut must start no screen.
        assertNull(nextStarted());
    }

    @Test
    public void playPauseTogglesAndCancelAndLeavingReleaseThePlayer() throws Exception {
        ActivityController<VideoTrimmerActivity> controller = trimmer(makeVideo(externalStorage("Movies/clip.mp4"), 10));
        VideoTrimmerActivity trimmer = controller.get();
        // Playback starts once the screen is set up; the play/pause button and a tap on the player
        // view each flip it.
        assertTrue(trimmer.playerManager.getPlayWhenReady());
        trimmer.playPauseButton.performClick();
        assertFalse(trimmer.playerManager.getPlayWhenReady());
        trimmer.playerView.performClick();
        assertTrue(trimmer.playerManager.getPlayWhenReady());

        trimmer.findViewById(R.id.btnCancel).performClick();
        assertTrue(trimmer.isFinishing());
        controller.pause().stop().destroy();
        // Destroy releases the player and clears the manager's reference to it.
        assertNull(trimmer.playerManager.player);
    }
}
