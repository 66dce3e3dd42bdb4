/*
 * Drives the screen that lists the device's videos from a MediaStore provider registered for each
 * test. It checks that tapping a row opens the trimmer with that file's path, whether the
 * interstitial loads, fails to load or is skipped offline. It also checks file sizes beyond the
 * int range and the loader's queued delivery. The @Before method adds clips of 3 and 2 seconds, so
 * each test starts with those two rows.
 */
package beltavan.boomerate.looping.boomerangvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.LinkedList;

import adapters.VideoListAdapter;
import app.media.MediaVideo;
import beltavan.boomerate.looping.boomerangvideo.activity.SelectVideoListActivity;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoTrimmerActivity;
import listeners.SelectVideoListHolder;
import loaders.MediaLoader;
import mediastore.MediaStoreProvider;
import support.AppTest;

public class SelectVideoListTest extends AppTest {

    private File first;
    private File second;

    @Before
    public void twoVideosOnTheDevice() {
        // Registers the provider under the authority "media" before any screen is built, so the
        // list's media queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        first = makeVideo(externalStorage("Movies/first.mp4"), 3);
        second = makeVideo(externalStorage("DCIM/second.mp4"), 2);
    }

    private SelectVideoListActivity list() {
        return Robolectric.buildActivity(SelectVideoListActivity.class).setup().get();
    }

    /**
     * Finds a row by its shown title rather than by position, so the test does not depend on list
     * order. It lays the list out first so the holders exist, and it fails with an AssertionError
     * when no bound row shows that title.
     */
    private static VideoListAdapter.VideoHolder row(SelectVideoListActivity list, String name) {
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 480, 800);
        for (int position = 0; position < list.adapter.getItemCount(); position++) {
            VideoListAdapter.VideoHolder holder = (VideoListAdapter.VideoHolder) list.recyclerView.findViewHolderForAdapterPosition(position);
            if (name.contentEquals(holder.title.getText())) {
                return holder;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void theListShowsTheDeviceVideosAndATapOpensTheTrimmer() throws Exception {
        SelectVideoListActivity list = list();
        assertEquals(2, list.adapter.getItemCount());
        assertEquals("00:02", row(list, "second.mp4").duration.getText().toString());
        row(list, "first.mp4").itemView.performClick();
        // Online, the tap first shows the progress dialog while the interstitial loads, and the
        // trimmer start is awaited afterwards.
        assertTrue(list.progressDialog.isShowing());
        assertEquals(first.getAbsolutePath(), started(VideoTrimmerActivity.class).getStringExtra("path"));
        click(list, "Play Games");
        assertCustomTab("https://example.com/games");

        offline();
        // Offline, the trimmer is expected to start at once, so the intent is read without
        // waiting.
        row(list, "second.mp4").itemView.performClick();
        assertEquals(second.getAbsolutePath(), nextStarted().getStringExtra("path"));
        click(list, "Play Games");
        assertEquals("Check Internet Connection....", lastToast());
    }

    @Test
    public void anInterstitialThatFailsToLoadStillOpensTheTrimmer() throws Exception {
        // Makes the interstitial's next load report this error.
        IronSource.loadError = new IronSourceError();
        SelectVideoListActivity list = list();
        row(list, "first.mp4").itemView.performClick();
        assertEquals(first.getAbsolutePath(), started(VideoTrimmerActivity.class).getStringExtra("path"));
        assertFalse(list.progressDialog.isShowing());
    }

    @Test
    public void aVideoOverTwoGigabytesKeepsItsSize() throws Exception {
        File big = externalStorage("Movies/big.mp4");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 3L << 30 is 3,221,225,472 bytes, above Integer.MAX_VALUE of 2,147,483,647, so a size
            // carried through an int would come out wrong. setLength gives the file that length
            // without the test writing any data.
            file.setLength(3L << 30);
        }
        SelectVideoListActivity list = list();
        // Three rows: the two clips from the @Before method plus this one.
        assertEquals(3, list.adapter.getItemCount());
        for (MediaVideo video : list.adapter.videos) {
            assertEquals(new File(video.getPath()).length(), video.getSize());
        }
    }

    @Test
    public void theLoaderDeliversTheSameVideosToEachWaitingList() throws Exception {
        SelectVideoListActivity list = list();
        VideoListAdapter direct = list.adapter;
        MediaLoader loader = MediaLoader.instance;
        // Puts one waiting request for this list in the loader's queue map under the key
        // "SelectVideoListActivity", then sends message 102 with that same key to the loader's
        // handler.
        LinkedList<MediaLoader.LoadRequest> queue = new LinkedList<>();
        queue.add(new MediaLoader.LoadRequest(new WeakReference<>(list), new SelectVideoListHolder(list)));
        loader.queueMap.put("SelectVideoListActivity", queue);
        loader.handler.sendMessage(Message.obtain(loader.handler, 102, "SelectVideoListActivity"));
        // The loader's own looper is run to handle the message, and then the main looper.
        shadowOf(loader.handler.getLooper()).idle();
        idle();
        // A new adapter shows that the delivery replaced the adapter from the direct load, and the
        // empty queue shows that the request was consumed.
        assertNotSame(direct, list.adapter);
        assertEquals(2, list.adapter.getItemCount());
        assertTrue(queue.isEmpty());
        row(list, "first.mp4");
        row(list, "second.mp4");
    }
}
