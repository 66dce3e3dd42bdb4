package listeners;

import android.content.Intent;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import beltavan.boomerate.looping.boomerangvideo.activity.SelectVideoListActivity;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoTrimmerActivity;

/**
 * Interstitial callbacks for the video list. On ad close the trimmer opens with the path saved in
 * selectedPath at selection.
 */
public class SelectListAdListener implements InterstitialListener {

    public final SelectVideoListActivity activity;

    public SelectListAdListener(SelectVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialAdReady() {
        Log.e("print", "ad load complete: " );
        // Dismisses the non-cancelable loading dialog before the ad is shown.
        activity.progressDialog.dismiss();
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
        // selectedPath must already hold the picked path. The key is lower-case "path", as in the
        // offline branch.
        activity.startActivity(new Intent(activity,
                VideoTrimmerActivity.class).putExtra("path", activity.selectedPath));

    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.e("print", "ad show succrss: ");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        Log.e("print", "ad show failed: ");
        onInterstitialAdClosed();
    }

    @Override
    public void onInterstitialAdClicked() {

    }
}
