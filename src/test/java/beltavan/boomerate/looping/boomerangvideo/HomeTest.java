/*
 * Drives HomeActivity under Robolectric with AppTest's helpers. click presses a view by its text;
 * started and follow check which screen was opened; offline drops the network; and nextStarted,
 * lastToast and assertCustomTab check intents, toasts and custom tabs. The tests cover the
 * interstitial before a screen opens, the storage permission prompt, sharing, the external links
 * and the exit question.
 */
package beltavan.boomerate.looping.boomerangvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import beltavan.boomerate.looping.boomerangvideo.activity.ExitActivity;
import beltavan.boomerate.looping.boomerangvideo.activity.HomeActivity;
import beltavan.boomerate.looping.boomerangvideo.activity.MyCreationAvtivity;
import beltavan.boomerate.looping.boomerangvideo.activity.SelectVideoListActivity;
import support.AppTest;

public class HomeTest extends AppTest {

    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void startOpensTheVideoListAfterAnInterstitialOnlineAndCreationsAtOnceOffline() throws Exception {
        HomeActivity home = home();
        click(home, "Start");
        started(SelectVideoListActivity.class);
        assertFalse(home.loadingDialog.isShowing());

        offline();
        click(home(), "My Creation");
        started(MyCreationAvtivity.class);
    }

    @Test
    public void anInterstitialThatFailsToLoadStillOpensTheScreen() throws Exception {
        // Setting IronSource.loadError makes the interstitial load fail. The screen must open
        // anyway, and the dialog must not be left showing.
        IronSource.loadError = new IronSourceError();
        HomeActivity home = home();
        click(home, "My Creation");
        started(MyCreationAvtivity.class);
        assertFalse(home.loadingDialog.isShowing());
    }

    @Test
    public void aPermissionAskedAgainAfterADenialGoesOnToTheScreen() throws Exception {
        // Both storage permissions start denied. The test is offline so that no interstitial comes
        // between the click and the permission request.
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(app).denyPermissions(storage);
        offline();
        HomeActivity home = home();
        // A rationale flag makes this a second request after a denial, which Dexter handles in its
        // own DexterActivity.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        click(home, "Start");
        DexterActivity dexter = follow(DexterActivity.class);
        assertNotNull(shadowOf(dexter).getLastRequestedPermission());
        shadowOf(app).grantPermissions(storage);
        // The result is fed back with the request code Dexter used; granting both permissions lets
        // Start go on to the video list.
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        started(SelectVideoListActivity.class);
    }

    @Test
    public void shareAppSendsTheStoreLinkWithTheIcon() throws Exception {
        HomeActivity home = home();
        click(home, "Share App");
        // The share goes through a chooser that wraps the send intent.
        Intent chooser = awaitStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        // The app icon must be written to external cache as image.png and shared through the
        // content Uri, not a file path.
        assertTrue(new File(home.getExternalCacheDir(), "image.png").length() > 0);
        assertEquals(Uri.parse("content://cr.loopervideo.boomerate.boomerangvideo.provider/cache/image.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void linksOpenTheConfiguredUrlsInChromeWithTheToolbarColour() {
        HomeActivity home = home();
        click(home, "Rate");
        // Rate, More Apps and Privacy Policy start plain intents whose data is the url.
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), nextStarted().getDataString());
        click(home, "More Apps");
        assertEquals("https://example.com/more-apps", nextStarted().getDataString());
        click(home, "Privacy Policy");
        assertEquals("https://example.com/privacy", nextStarted().getDataString());
        click(home, "Play Quiz");
        // Play Quiz and the two link banners open custom tabs, which are checked as the three urls
        // below.
        home.adBannerLayout.performClick();
        home.secondAdBannerLayout.performClick();
        assertCustomTab("https://example.com/games");
        assertCustomTab("https://example.com/quiz/play");
        assertCustomTab("https://example.com/quiz");
    }

    @Test
    public void offlineTheLinkBannersHideAndLinksOnlyToast() {
        // Offline is set before the activity is built, so the banners are hidden as soon as the
        // screen is created.
        offline();
        HomeActivity home = home();
        assertEquals(View.GONE, home.adBannerLayout.getVisibility());
        assertEquals(View.GONE, home.secondAdText.getVisibility());
        click(home, "More Apps");
        assertEquals("No Internet Connection..", lastToast());
        click(home, "Play Quiz");
        assertEquals("Check Internet Connection....", lastToast());
        // Neither link starts anything while offline; only the toasts appear.
        assertNull(nextStarted());
    }

    @Test
    public void backAsksBeforeLeavingAndEachAnswerClosesTheQuestion() throws Exception {
        HomeActivity home = home();
        // Back opens the exit question and leaves Home running.
        home.onBackPressed();
        Intent question = started(ExitActivity.class);
        assertFalse(home.isFinishing());
        // Two questions are built from the same intent, so each answer is tested on a fresh
        // screen; each answer must finish its own.
        ExitActivity leave = Robolectric.buildActivity(ExitActivity.class, question).setup().get();
        click(leave, "Yes");
        assertTrue(leave.isFinishing());
        ExitActivity stay = Robolectric.buildActivity(ExitActivity.class, question).setup().get();
        click(stay, "No");
        assertTrue(stay.isFinishing());
    }
}
