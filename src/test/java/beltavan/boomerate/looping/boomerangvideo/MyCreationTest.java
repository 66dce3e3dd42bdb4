/*
 * Checks the saved-creations screen against real clips made in external storage: the listing
 * order, which files are listed, and what the play, share and delete controls start or change. A
 * second test covers an empty folder while offline. Each screen is built through Robolectric, and
 * rows are reached through the list's view holders, which exist only after the list has been laid
 * out.
 */
package beltavan.boomerate.looping.boomerangvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Arrays;

import beltavan.boomerate.looping.boomerangvideo.activity.MyCreationAvtivity;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoPlayerActivity;
import support.AppTest;

public class MyCreationTest extends AppTest {

    private MyCreationAvtivity creations() {
        return Robolectric.buildActivity(MyCreationAvtivity.class).setup().get();
    }

    /**
     * The list is measured and laid out at 480 by 800 first, because
     * findViewHolderForAdapterPosition gives null for a row that was never bound. A position
     * beyond the laid-out rows would still come back null.
     */
    private static MyCreationAvtivity.CreationAdapter.CreationViewHolder row(MyCreationAvtivity creations, int position) {
        creations.videoList.measure(0, 0);
        creations.videoList.layout(0, 0, 480, 800);
        return (MyCreationAvtivity.CreationAdapter.CreationViewHolder) creations.videoList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theSavedClipsAreListedNewestFirstAndCanBePlayedSharedAndDeleted() throws Exception {
        File older = makeVideo(externalStorage("Boomerang Video Maker/20261215_090000.mp4"), 1);
        File newer = makeVideo(externalStorage("Boomerang Video Maker/20261216_090000.mp4"), 1);
        // Moves the older clip a minute back, so the expected newest-first order does not depend
        // on how the file system stamped the two writes.
        older.setLastModified(newer.lastModified() - 60000);
        // A non-video file in the same folder; the expected list of exactly two paths shows it
        // must be left out.
        new File(older.getParentFile(), "notes.txt").createNewFile();
        MyCreationAvtivity creations = creations();
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), MyCreationAvtivity.creationPaths);
        assertEquals(View.GONE, creations.noVideoText.getVisibility());
        // The shimmer is checked only after the main looper has run its pending work.
        idle();
        assertEquals(View.GONE, creations.shimmerLayout.getVisibility());

        row(creations, 0).thumbnail.performClick();
        VideoPlayerActivity player = follow(VideoPlayerActivity.class);
        assertEquals(Uri.fromFile(newer), player.getIntent().getParcelableExtra("videoURI"));

        row(creations, 1).shareButton.performClick();
        // The share tap is expected to open a chooser, so the send intent is read from the
        // chooser's EXTRA_INTENT.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://cr.loopervideo.boomerate.boomerangvideo.provider/creations/" + older.getName()),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Deleting row 0 removes the newest clip, so the older one moves up to position 0.
        row(creations, 0).deleteButton.performClick();
        assertFalse(newer.exists());
        assertEquals(1, creations.videoList.getAdapter().getItemCount());
        assertEquals(older.getName(), row(creations, 0).titleText.getText().toString());

        click(creations, "Play Quiz");
        assertCustomTab("https://example.com/quiz");
        creations.findViewById(R.id.btnBaack).performClick();
        assertTrue(creations.isFinishing());
    }

    @Test
    public void withoutSavedClipsOfflineTheScreenSaysSoAndShowsNoAd() {
        offline();
        MyCreationAvtivity creations = creations();
        assertEquals(View.VISIBLE, creations.noVideoText.getVisibility());
        assertEquals(View.GONE, creations.videoList.getVisibility());
        assertEquals(View.GONE, creations.adContainer.getVisibility());
        click(creations, "Play Quiz");
        assertEquals("Check Internet Connection....", lastToast());
    }
}
