/*
 * Runs the loop editor on a real clip, changes its loop and speed counters through the controls
 * beside them, and checks the rendered file's folder, name pattern and length. It also checks what
 * a save does when the interstitial loads, fails to load or is skipped offline. Other tests cover
 * the counters' limits and the playback speed each value gives, removal of the progress callback
 * on destroy, and a render from a path with no file.
 */
package beltavan.boomerate.looping.boomerangvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import beltavan.boomerate.looping.boomerangvideo.activity.VideoEditActivity;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoShareActivity;
import mediastore.MediaStoreProvider;
import support.AppTest;

public class VideoEditTest extends AppTest {

    /**
     * Passes the clip under the "PATH" extra and runs the editor through setup, so its views and
     * handler exist when a test starts.
     */
    private ActivityController<VideoEditActivity> editor(File clip) {
        return Robolectric.buildActivity(VideoEditActivity.class,
                new Intent(app, VideoEditActivity.class).putExtra("PATH", clip.getAbsolutePath())).setup();
    }

    /**
     * Taps the control beside a counter: -1 the one before it, +1 the one after it.
     */
    private static String step(VideoEditActivity editor, int counterId, int side, int times) {
        TextView counter = editor.findViewById(counterId);
        // Relies on the controls being siblings of the counter in one parent; side is added to the
        // counter's child index, so -1 taps the view just before it.
        ViewGroup row = (ViewGroup) counter.getParent();
        for (int time = 0; time < times; time++) {
            row.getChildAt(row.indexOfChild(counter) + side).performClick();
        }
        return counter.getText().toString();
    }

    /**
     * The overlay must be visible right after the tap, and awaitSaved then waits for the render to
     * end.
     */
    private static void save(VideoEditActivity editor) throws InterruptedException {
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals(View.VISIBLE, editor.saveView.getVisibility());
        awaitSaved(editor.saveView);
    }

    @Test
    public void theEditorLoopsTheClipAtTheChosenSpeedIntoTheCreationsFolder() throws Exception {
        VideoEditActivity editor = editor(makeVideo(externalStorage("Download/clip.mp4"), 4)).get();
        // Two taps on the control after the loop counter bring it to 3, and one tap after the
        // speed counter brings it to 2.
        assertEquals("3", step(editor, R.id.LoopCounter, 1, 2));
        assertEquals("2", step(editor, R.id.SpeedCounter, 1, 1));
        save(editor);
        String saved = started(VideoShareActivity.class).getStringExtra("PATH");
        assertEquals(VideoEditActivity.savedPath, saved);
        File video = new File(saved);
        assertEquals(externalStorage("Boomerang Video Maker"), video.getParentFile());
        // The file name must be eight digits, an underscore, six digits and ".mp4".
        assertTrue(video.getName().matches("\\d{8}_\\d{6}\\.mp4"));
        long length = MediaStoreProvider.durationMs(video);
        // A 4 s clip with these settings is expected to render at about 6000 ms, allowing 500 ms
        // either way.
        assertTrue("render is " + length + " ms", length > 5500 && length < 6500);

        // With a failed interstitial load, the share screen must still start and the progress
        // dialog must be closed.
        IronSource.loadError = new IronSourceError();
        save(editor);
        assertEquals(VideoEditActivity.savedPath, started(VideoShareActivity.class).getStringExtra("PATH"));
        assertFalse(editor.progressDialog.isShowing());

        offline();
        // Offline, the share screen's intent is read without waiting.
        save(editor);
        assertEquals(VideoEditActivity.savedPath, nextStarted().getStringExtra("PATH"));
        click(editor, "Play Quiz");
        assertEquals("Check Internet Connection....", lastToast());
    }

    @Test
    public void theSteppersKeepTheirBoundsAndTheSpeedFactors() {
        VideoEditActivity editor = editor(makeVideo(externalStorage("Download/clip.mp4"), 1)).get();
        // Six taps up stop at 4 and six taps down stop at 1, so the loop count stays within 1 to
        // 4.
        assertEquals("4", step(editor, R.id.LoopCounter, 1, 6));
        assertEquals("1", step(editor, R.id.LoopCounter, -1, 6));
        // By these assertions, a counter of -4 means 4x playback speed and a counter of 4 means
        // 0.25x.
        assertEquals("-4", step(editor, R.id.SpeedCounter, -1, 4));
        assertEquals(4f, editor.playbackSpeed, 0);
        assertEquals("4", step(editor, R.id.SpeedCounter, 1, 9));
        assertEquals(0.25f, editor.playbackSpeed, 0);
        click(editor, "Play Quiz");
        assertCustomTab("https://example.com/quiz");
    }

    @Test
    public void leavingStopsTheProgressLoop() {
        ActivityController<VideoEditActivity> controller = editor(makeVideo(externalStorage("Download/clip.mp4"), 1));
        VideoEditActivity editor = controller.get();
        // After setup the progress runnable is queued on the editor's handler; destroy must take
        // it off, so it cannot run for a destroyed screen.
        assertTrue(editor.handler.hasCallbacks(editor.progressUpdater));
        controller.pause().stop().destroy();
        assertFalse(editor.handler.hasCallbacks(editor.progressUpdater));
    }

    @Test
    public void aFailedRenderOnlyToasts() throws Exception {
        // A path with no file behind it makes the render fail: only a toast appears, and the
        // overlay is hidden again.
        VideoEditActivity editor = editor(externalStorage("Download/missing.mp4")).get();
        save(editor);
        assertEquals("Something wrong Please try again latter", lastToast());
        assertEquals(View.GONE, editor.saveView.getVisibility());
    }
}
