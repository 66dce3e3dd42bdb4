/*
 * Interstitial ad callbacks for the edit screen, each path ending in the share screen. When an ad
 * is ready, the loading dialog is dismissed and the ad shown. When the ad closes, fails to load or
 * fails to show, the share screen starts with the static VideoEditActivity.savedPath under the key
 * "PATH".
 */
package listeners;

import android.content.Intent;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import beltavan.boomerate.looping.boomerangvideo.activity.VideoEditActivity;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoShareActivity;

public class EditAdListener implements InterstitialListener {
    public final VideoEditActivity activity;

    public EditAdListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialAdReady() {
        Log.e("print", "ad load complete: " );
        activity.progressDialog.dismiss();
        // The dialog is dismissed first, so it does not sit over the ad while it shows.
        IronSource.showInterstitial("DefaultInterstitial");
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        Log.e("print", "ad load failed: ");
        // Without an ad, the next screen opens as if it had closed.
        activity.progressDialog.dismiss();
        onInterstitialAdClosed();
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.e("print", "ad open: ");
    }

    @Override
    public void onInterstitialAdClosed() {
        Log.e("print", "ad close: ");
        // savedPath is read only now, so it must hold the saved file before the ad flow starts;
        // the key is upper-case "PATH", not the lower-case "path" used for the trimmer.
        activity.startActivity(new Intent(activity,
                VideoShareActivity.class).putExtra("PATH", VideoEditActivity.savedPath));

    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.e("print", "ad show succrss: ");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        Log.e("print", "ad show failed: ");
        // The dialog is not dismissed again here, because onInterstitialAdReady dismissed it
        // before showing.
        onInterstitialAdClosed();
    }

    @Override
    public void onInterstitialAdClicked() {

    }
}
