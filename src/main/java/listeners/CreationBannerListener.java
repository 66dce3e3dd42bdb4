/*
 * Banner ad callbacks for the creation screen. A loaded banner hides the shimmer placeholder, and
 * a failed load empties the ad container so no blank banner area stays. The other four banner
 * events do nothing.
 */
package listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import beltavan.boomerate.looping.boomerangvideo.activity.MyCreationAvtivity;

public class CreationBannerListener implements BannerListener {
    public final MyCreationAvtivity creationActivity;
    public final FrameLayout adContainer;

    public CreationBannerListener(MyCreationAvtivity creationActivity, FrameLayout adContainer) {
        this.creationActivity = creationActivity;
        this.adContainer = adContainer;
    }

    @Override
    public void onBannerAdLoaded() {
        creationActivity.shimmerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // Posted with runOnUiThread so removeAllViews runs on the main thread, whatever thread
        // delivers the failure.
        creationActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainer.removeAllViews();
            }
        });
    }

    @Override
    public void onBannerAdClicked() {

    }

    @Override
    public void onBannerAdScreenPresented() {

    }

    @Override
    public void onBannerAdScreenDismissed() {

    }

    @Override
    public void onBannerAdLeftApplication() {

    }
}
