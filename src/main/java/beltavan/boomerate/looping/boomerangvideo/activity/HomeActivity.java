/*
 * Runs the home screen. Buttons open the store, policy and promo pages, and two banner views
 * launch promo links in a hand-built Custom Tabs style intent. The start, creations and share
 * buttons record the requested action in pendingAction. On Android 6.0 and later they then ask for
 * storage read and write permissions, while older versions go straight on. Once allowed, an online
 * device shows an IronSource interstitial and moves to the chosen screen only after the ad closes,
 * fails to load or fails to show, while an offline device opens the screen at once. Sharing skips
 * the ad and sends the app icon with a store link.
 */
package beltavan.boomerate.looping.boomerangvideo.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import base.BaseActivity;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import customtabs.CustomTabsIntent;
import customtabs.CustomTabsIntentBuilder;

import beltavan.boomerate.looping.boomerangvideo.R;

public class HomeActivity extends BaseActivity  {

    /**
     * Dialog shown while an interstitial loads. It is replaced on each showInterstitialAd call and
     * dismissed from the ad listener.
     */
    public ProgressDialog loadingDialog;
    /**
     * Promo banners, made visible only if the device was online when onCreate ran. Each opens its
     * own config link on click.
     */
    public LinearLayout adBannerLayout, secondAdBannerLayout;
    public TextView adText, secondAdText;
    /**
     * Action chosen by the last button press, read later by the permission and ad callbacks: 1
     * opens the video picker, 2 opens the creations list and 3 shares the app. It is 0 until the
     * first press, which matches no branch.
     */
    public int pendingAction;

    /**
     * Opens this app's store page through any app that handles a view intent, with no network
     * check. If no app can handle it, a toast is shown instead.
     */
    public void rate(View view) {


            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "You don't have Google Play installed",
                        Toast.LENGTH_LONG).show();
            }

    }



    /**
     * Opens the more-apps link from LauncherActivity.appConfig only when a network is connected.
     * If no app can handle the link, the toast reuses the store wording.
     */
    public void moreApp(View view) {
        if (isNetworkAvailable(HomeActivity.this)) {
            Uri uri = Uri.parse(LauncherActivity.appConfig.getMoreApp());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "You don't have Google Play installed",
                        Toast.LENGTH_LONG).show();
            }
        }else
        {
            Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * Same flow as moreApp, using the privacy policy link from the shared config.
     */
    public void privacy(View view) {
        if (isNetworkAvailable(this)) {
            Uri uri = Uri.parse(LauncherActivity.appConfig.getPrivacy());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "You don't have Privacy Policy",
                        Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(this, "Check Internet Connection....", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Back does not call super, so this activity is not finished and stays on the stack beneath
     * ExitActivity.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(HomeActivity.this, ExitActivity.class));
    }

    /**
     * Sets up a title-less full-screen window, prepares IronSource for interstitials with the key
     * from the shared config, and wires the two promo banners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        // Only the interstitial unit is initialised here. showInterstitialAd relies on this having
        // run before any button press.
        IronSource.init(this, LauncherActivity.appConfig.getIronSourceKey(), IronSource.AD_UNIT.INTERSTITIAL);


        adBannerLayout = findViewById(R.id.gBanner);
        adText = findViewById(R.id.txt_Ad);
        secondAdBannerLayout = findViewById(R.id.gBanner1);
        secondAdText = findViewById(R.id.txt_Ad1);
        // Network state is checked once here, so the banners keep this visibility until the
        // activity is created again.
        if (isNetworkAvailable(HomeActivity.this)) {
            adBannerLayout.setVisibility(View.VISIBLE);
            adText.setVisibility(View.VISIBLE);
            secondAdBannerLayout.setVisibility(View.VISIBLE);
            secondAdText.setVisibility(View.VISIBLE);
        } else {
            adBannerLayout.setVisibility(View.GONE);
            adText.setVisibility(View.GONE);
            secondAdBannerLayout.setVisibility(View.GONE);
            secondAdText.setVisibility(View.GONE);
        }

        // Builds a Custom Tabs view intent by hand and opens the play-quiz link from the shared
        // config.
        adBannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentBuilder builder = new CustomTabsIntentBuilder();
                    // OR-ing with 0xff000000 forces a fully opaque alpha byte while keeping the
                    // RGB bits, e.g. 0x00123456 becomes 0xFF123456.
                    builder.toolbarColor = ContextCompat.getColor(HomeActivity.this, R.color.colorPrimary) | 0xff000000;
                    // A fresh intent never has this extra, so the block always runs. The presence
                    // of the session key, even with a null binder, is what marks the intent as a
                    // Custom Tabs request.
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle bundle = new Bundle();
                        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(bundle);
                    }
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    Integer toolbarColor = builder.toolbarColor;
                    Bundle colorBundle = new Bundle();
                    // toolbarColor was assigned from an int just above, so it is never null here
                    // and the color extra is always added.
                    if (toolbarColor != null) {
                        colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                    }
                    intent.putExtras(colorBundle);
                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent(intent, null);
                    // Pins the intent to that single browser package, so no other browser is
                    // offered.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(HomeActivity.this, Uri.parse(LauncherActivity.appConfig.getPlayQuiz()));
                }

            }
        });

        // Same intent construction as the first banner, opening the play-game link instead.
        secondAdBannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                CustomTabsIntentBuilder builder = new CustomTabsIntentBuilder();
                builder.toolbarColor = ContextCompat.getColor(HomeActivity.this, R.color.colorPrimary) | 0xff000000;
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle bundle = new Bundle();
                    bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(bundle);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                Integer toolbarColor = builder.toolbarColor;
                Bundle colorBundle = new Bundle();
                if (toolbarColor != null) {
                    colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                }
                intent.putExtras(colorBundle);
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                CustomTabsIntent customTabsIntent = new CustomTabsIntent(intent, null);
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(HomeActivity.this, Uri.parse(LauncherActivity.appConfig.getPlayGame()));
            }
        });

    }

    /**
     * Each pause and resume is forwarded to IronSource, keeping its state in step with this
     * activity's lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    /**
     * Unlike the banners, this sets the data on the intent and starts it through
     * ContextCompat.startActivity instead of launchUrl.
     */
    public void qureka(View view) {

        if (isNetworkAvailable(this)) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            CustomTabsIntentBuilder builder = new CustomTabsIntentBuilder();
            builder.toolbarColor = ContextCompat.getColor(this, R.color.colorPrimary) | 0xff000000;
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle bundle = new Bundle();
                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(bundle);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Integer toolbarColor = builder.toolbarColor;
            Bundle colorBundle = new Bundle();
            if (toolbarColor != null) {
                colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
            }
            intent.putExtras(colorBundle);
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            CustomTabsIntent customTabsIntent = new CustomTabsIntent(intent, null);
            customTabsIntent.intent.setPackage("com.android.chrome");
            Uri source = Uri.parse(LauncherActivity.appConfig.getQureka());
            customTabsIntent.intent.setData(source);
            ContextCompat.startActivity(this, customTabsIntent.intent, null);
        } else {
            Toast.makeText(this, "Check Internet Connection....", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Records action 1 before asking for permissions, because the result arrives later in a
     * callback that reads pendingAction to pick the screen.
     */
    public void startClick(View v) {
        pendingAction = 1;
        // Below API 23, permissions are granted at install time. The flow therefore goes straight
        // to the ad or, when offline, straight to the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        } else {
            if (isNetworkAvailable(HomeActivity.this)) {
                showInterstitialAd();
            } else {
                startActivity(new Intent(HomeActivity.this, SelectVideoListActivity.class));
            }
        }
    }

    /**
     * Same flow as startClick but with action 2, ending in the creations list.
     */
    public void creationClick(View v) {
        pendingAction = 2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        } else {
            if (isNetworkAvailable(HomeActivity.this)) {
                showInterstitialAd();
            } else {
                startActivity(new Intent(HomeActivity.this, MyCreationAvtivity.class));
            }
        }
    }

    /**
     * Action 3 goes through the permission step on API 23 and later but never shows an ad. Below
     * API 23 it shares at once.
     */
    public void share(View v) {
        pendingAction = 3;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        } else {
            shareApp();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives false. Callers unbox the Boolean result in their if tests.
     */
    public final Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Asks for both storage permissions together and acts on pendingAction only when every one is
     * granted. A partial or full denial ends the flow with nothing opened.
     */
    public void requestStoragePermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            // When online, actions 1 and 2 show an ad first, and the ad listener
                            // then opens the screen; when offline they open it directly. Action 3
                            // shares without an ad.
                            if (pendingAction == 1) {
                                if (isNetworkAvailable(HomeActivity.this)) {
                                    showInterstitialAd();
                                } else {
                                    startActivity(new Intent(HomeActivity.this, SelectVideoListActivity.class));
                                }
                            } else if (pendingAction == 2) {
                                if (isNetworkAvailable(HomeActivity.this)) {
                                    showInterstitialAd();
                                } else {
                                    startActivity(new Intent(HomeActivity.this, MyCreationAvtivity.class));
                                }
                            } else if (pendingAction == 3) {
                                shareApp();
                            }
                        }

                    }


                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Asks again, so the request ends in onPermissionsChecked.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Shows a non-cancellable loading dialog, starts loading an interstitial and installs a
     * listener that shows the ad when ready, then opens the screen chosen by pendingAction. Each
     * call creates a new dialog and a new listener. The callbacks read the loadingDialog field, so
     * they dismiss whichever dialog was assigned last.
     */
    public final void showInterstitialAd() {
        loadingDialog = new ProgressDialog(HomeActivity.this);
        loadingDialog.setMessage("Loading Ads");
        // Not cancellable, so the user waits until the listener dismisses it, either when the ad
        // is ready or when the load fails.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Log.e("print", "ad load complete: ");

                // The dialog is dismissed here, just before the ad is shown, or when the load fails.
                loadingDialog.dismiss();

                //Invoked when the interstitial is ready to be shown
                //Use this callback in order to determine when it is the right time to show an interstitial.
                IronSource.showInterstitial("DefaultInterstitial");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.e("print", "ad load failed: ");
                // Without an ad, the screen opens as if it had closed.
                loadingDialog.dismiss();
                onInterstitialAdClosed();
            }

            @Override
            public void onInterstitialAdOpened() {
                Log.e("print", "ad open: ");

            }
            // Navigation happens only here. It is also called directly on load failure and on show
            // failure, so every outcome of the ad ends on the chosen screen. Actions 0 and 3 match
            // no branch and open nothing.
            @Override
            public void onInterstitialAdClosed() {

                Log.e("print", "ad close: ");
                if (pendingAction == 1) {
                    startActivity(new Intent(HomeActivity.this, SelectVideoListActivity.class));
                } else if (pendingAction == 2) {
                    startActivity(new Intent(HomeActivity.this, MyCreationAvtivity.class));
                }
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

                Log.e("print", "ad show succrss: ");
            }

            // No dismiss is needed here, since showInterstitial is only called from
            // onInterstitialAdReady, which already dismissed the dialog.
            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.e("print", "ad show failed: ");
                onInterstitialAdClosed();
            }

            @Override
            public void onInterstitialAdClicked() {

            }

        });


    }




    /**
     * Writes the launcher foreground icon as a PNG in the external cache directory, then shares it
     * through a FileProvider URI together with this app's store link.
     */
    public final void shareApp() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_foreground);
        // The file name is the same each time, so each share overwrites the previous image.
        File file = new File(getExternalCacheDir() + "/image.png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            // Any write failure is rethrown unchecked, ending the share before an intent is built.
            throw new RuntimeException(e);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The authority must match a FileProvider declared in the manifest with a path covering
        // the external cache, or getUriForFile throws IllegalArgumentException.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "cr.loopervideo.boomerate.boomerangvideo.provider", file));

        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

        startActivity(Intent.createChooser(intent, "Share Image using"));
    }


}
