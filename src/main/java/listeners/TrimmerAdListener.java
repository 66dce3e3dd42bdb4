package listeners;

import android.content.Intent;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import beltavan.boomerate.looping.boomerangvideo.activity.VideoEditActivity;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoTrimmerActivity;

/**
 * Interstitial callbacks for the trimmer screen. When the ad closes, the edit screen opens with
 * tempFilePath, which TrimmerSaveClickListener sets to the saved file before the FFmpeg call.
 */
public class TrimmerAdListener implements InterstitialListener {

    public final VideoTrimmerActivity activity;

    public TrimmerAdListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialAdReady() {
        Log.e("print", "ad load complete: ");
        // Dismisses the non-cancelable "Loading Ads" dialog before the ad is shown.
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
        // The extra key is "PATH" in upper case, the same key the direct launch in
        // TrimmerSaveClickListener uses.
        activity.startActivity(new Intent(activity,
                VideoEditActivity.class).putExtra("PATH", activity.tempFilePath));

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
