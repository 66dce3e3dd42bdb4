package beltavan.boomerate.looping.boomerangvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import beltavan.boomerate.looping.boomerangvideo.activity.VideoEditActivity;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoShareActivity;
import mediastore.MediaStoreProvider;
import support.AppTest;

public class VideoEditTest extends AppTest {

    private VideoEditActivity editor(File clip) {
        return Robolectric.buildActivity(VideoEditActivity.class,
                new Intent(app, VideoEditActivity.class).putExtra("PATH", clip.getAbsolutePath())).setup().get();
    }

    /**
     * Taps the control beside a counter: -1 the one before it, +1 the one after it.
     */
    private static String step(VideoEditActivity editor, int counterId, int side, int times) {
        TextView counter = editor.findViewById(counterId);
        ViewGroup row = (ViewGroup) counter.getParent();
        for (int time = 0; time < times; time++) {
            row.getChildAt(row.indexOfChild(counter) + side).performClick();
        }
        return counter.getText().toString();
    }

    private static void save(VideoEditActivity editor) {
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals(View.VISIBLE, editor.saveView.getVisibility());
        idleFor(1000);
    }

    @Test
    public void theEditorLoopsTheClipAtTheChosenSpeedIntoTheCreationsFolder() throws Exception {
        VideoEditActivity editor = editor(makeVideo(externalStorage("Download/clip.mp4"), 4));
        assertEquals("3", step(editor, R.id.LoopCounter, 1, 3));
        assertEquals("2", step(editor, R.id.SpeedCounter, 1, 2));
        save(editor);
        String saved = started(VideoShareActivity.class).getStringExtra("PATH");
        assertEquals(VideoEditActivity.savedPath, saved);
        File video = new File(saved);
        assertEquals(externalStorage("Boomerang Video Maker"), video.getParentFile());
        assertTrue(video.getName().matches("\\d{8}_\\d{6}\\.mp4"));
        long length = MediaStoreProvider.durationMs(video);
        assertTrue("render is " + length + " ms", length > 5500 && length < 6500);

        offline();
        save(editor);
        assertEquals(VideoEditActivity.savedPath, nextStarted().getStringExtra("PATH"));
        click(editor, "Play Quiz");
        assertEquals("Check Internet Connection....", lastToast());
    }

    @Test
    public void theSteppersKeepTheirBoundsAndTheSpeedFactors() {
        VideoEditActivity editor = editor(makeVideo(externalStorage("Download/clip.mp4"), 1));
        assertEquals("4", step(editor, R.id.LoopCounter, 1, 6));
        assertEquals("1", step(editor, R.id.LoopCounter, -1, 6));
        assertEquals("-4", step(editor, R.id.SpeedCounter, -1, 4));
        assertEquals(4f, editor.playbackSpeed, 0);
        assertEquals("4", step(editor, R.id.SpeedCounter, 1, 9));
        assertEquals(0.25f, editor.playbackSpeed, 0);
        click(editor, "Play Quiz");
        assertCustomTab("https://example.com/quiz");
    }

    @Test
    public void aFailedRenderOnlyToasts() {
        VideoEditActivity editor = editor(externalStorage("Download/missing.mp4"));
        save(editor);
        assertEquals("Something wrong Please try again latter", lastToast());
        assertEquals(View.GONE, editor.saveView.getVisibility());
    }
}
