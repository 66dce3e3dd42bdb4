/*
 * Shows the video just saved by the editing screen, plays it in a VideoView with a running time
 * readout, and offers buttons that share the file. onCreate reads the static
 * VideoEditActivity.savedPath, asks the media scanner to index it, and probes its frame size with
 * a separate MediaPlayer to give portrait clips a weighted layout. It then starts playback and the
 * updateProgress loop. updateProgress and runnable repost each other through handler every 10 ms
 * until onDestroy removes the callback. onClick builds an ACTION_SEND intent for the file, aimed
 * either at one fixed package per button or at the system chooser, and back navigation returns to
 * HomeActivity as a fresh task.
 */
package beltavan.boomerate.looping.boomerangvideo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import base.BaseActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import customtabs.CustomTabsIntent;
import customtabs.CustomTabsIntentBuilder;

import beltavan.boomerate.looping.boomerangvideo.R;

import listeners.ShareBackClickListener;
import listeners.ShareCompletionListener;
import listeners.SharePlayPauseListener;

import androidx.core.content.ContextCompat;

/**
 * Implements OnClickListener so the five share rows all route to onClick below, while home,
 * play/pause and playback completion go to separate listener classes that receive this activity.
 */
public class VideoShareActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Banner and its label are shown or hidden once, from the network state at creation, and are
     * not updated if connectivity changes later.
     */
    public LinearLayout gBanner;
    public TextView txt_Ad;
    public ImageView playPauseButton, home;
    public TextView tvStartTime, tvEndTime;
    public SeekBar seekBar;
    public RelativeLayout main;
    public LinearLayout tvwhatsup, tvfb, tvinsta, tvhike, tvshare;

    /**
     * Copied from VideoEditActivity.savedPath in onCreate; the scanner, both players and every
     * share branch read it, so that static field must be set before this screen starts.
     */
    public String path;
    /**
     * Overwritten by each targeted share click; the chooser branch builds its own URI and leaves
     * this field alone.
     */
    public Uri videoUri;
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoshare);
        gBanner = findViewById(R.id.gBanner);
        txt_Ad = findViewById(R.id.txt_Ad);

        if (isNetworkAvailable(this)) {
            gBanner.setVisibility(View.VISIBLE);
            txt_Ad.setVisibility(View.VISIBLE);
        } else {
            gBanner.setVisibility(View.GONE);
            txt_Ad.setVisibility(View.GONE);
        }

        gBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Custom tab intent with the app's toolbar colour, opened in Chrome
                Intent intent = new Intent(Intent.ACTION_VIEW);
                CustomTabsIntentBuilder colorParams = new CustomTabsIntentBuilder();
                // ORing with 0xff000000 forces the alpha byte to fully opaque, so a colour
                // resource of 0x00336699 becomes 0xff336699.
                colorParams.toolbarColor = ContextCompat.getColor(VideoShareActivity.this, R.color.colorPrimary) | 0xff000000;
                // A freshly built intent carries no extras, so this branch always runs and adds
                // the session key with a null binder.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle sessionExtras = new Bundle();
                    sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(sessionExtras);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                Integer toolbarColor = colorParams.toolbarColor;
                Bundle colorExtras = new Bundle();
                // toolbarColor was just boxed from an int, so it is never null here and the colour
                // extra is always added.
                if (toolbarColor != null) {
                    colorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                }
                intent.putExtras(colorExtras);
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                CustomTabsIntent customTabsIntent = new CustomTabsIntent(intent, null);
                // setPackage limits resolution to that one browser package instead of letting the
                // system pick a handler.
                customTabsIntent.intent.setPackage("com.android.chrome");
                // The URL comes from the static LauncherActivity.appConfig, which must already be
                // loaded before this screen opens.
                customTabsIntent.launchUrl(VideoShareActivity.this, Uri.parse(LauncherActivity.appConfig.getQureka()));
            }
        });

        videoView = findViewById(R.id.bg_video);
        home = findViewById(R.id.home);
        main = findViewById(R.id.main);
        tvStartTime = findViewById(R.id.start_time);
        tvEndTime = findViewById(R.id.end_time);
        playPauseButton = findViewById(R.id.play_pause);
        seekBar = findViewById(R.id.player_seek);
        tvwhatsup = findViewById(R.id.tvwhatsup);
        tvfb = findViewById(R.id.tvfb);
        tvinsta = findViewById(R.id.tvinsta);
        tvhike = findViewById(R.id.tvhike);
        tvshare = findViewById(R.id.tvshare);

        path = VideoEditActivity.savedPath;
        // The null callback means the scan is not awaited; it runs in the background so other apps
        // can find the new file.
        MediaScannerConnection.scanFile(this, new String[]{path}, new String[]{"video/*"}, null);

        // This separate MediaPlayer only reads the frame size to choose the layout. It plays
        // nothing, and is released once read.
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            mp.prepare();
            int vidWidth = mp.getVideoWidth();
            int vidHeight = mp.getVideoHeight();
            // Only portrait frames change the layout: for 720x1280, width < height, so main gets
            // height 0 and weight 9.1 and takes its share of the parent's space; square or
            // landscape clips keep the XML sizes. A failed prepare is only logged, and finally
            // releases the probe player in every case.
            if (vidWidth < vidHeight) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 9.1f);
                main.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mp.release();
        }

        try {
            videoView.setVideoPath(path);
            videoView.setOnCompletionListener(new ShareCompletionListener(this));
            videoView.start();
            // Called right after start, before the video is prepared, so the first passes read
            // VideoView's not-ready values; the loop keeps refreshing until real position and
            // duration appear.
            updateProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }

        home.setOnClickListener(new ShareBackClickListener(this));
        playPauseButton.setOnClickListener(new SharePlayPauseListener(this));


        // Disabled so the bar only displays progress; the user cannot drag it to seek.
        seekBar.setEnabled(false);

        tvwhatsup.setOnClickListener(this);
        tvfb.setOnClickListener(this);
        tvinsta.setOnClickListener(this);
        tvhike.setOnClickListener(this);
        tvshare.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every branch checks that this file exists before building a URI, so a missing file shows
        // the generic toast rather than reaching FileProvider.
        File file = new File(path);
        switch (view.getId()) {
            case R.id.tvfb:
                if (file.exists()) {
                    // The authority string must match the FileProvider declared for the app and
                    // the path must sit under its configured roots, or getUriForFile throws.
                    videoUri = FileProvider.getUriForFile(this, "cr.loopervideo.boomerate.boomerangvideo.provider", new File(path));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Boomerang Video\nCreated By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                    } else {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                    }

                    // startActivity throws when the pinned package is not installed; the catch
                    // turns that into a toast instead of a crash.
                    try {
                        shareIntent.setPackage("com.facebook.katana");
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Something wen't wrong", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tvhike:
                if (file.exists()) {


                // Same steps as the tvfb case; only the target package and the toast text differ.
                videoUri = FileProvider.getUriForFile(this, "cr.loopervideo.boomerate.boomerangvideo.provider", new File(path));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Boomerang Video\nCreated By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                    } else {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                    }

                    try {
                        shareIntent.setPackage("com.skype.raider");
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Something wen't wrong", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tvinsta:
                if (file.exists()) {


                    videoUri = FileProvider.getUriForFile(this, "cr.loopervideo.boomerate.boomerangvideo.provider", new File(path));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Boomerang Video\nCreated By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                    } else {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                    }

                    try {
                        shareIntent.setPackage("com.instagram.android");
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Instragram doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Something wen't wrong", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tvwhatsup:
                if (file.exists()) {


                    videoUri = FileProvider.getUriForFile(this, "cr.loopervideo.boomerate.boomerangvideo.provider", new File(path));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Boomerang Video\nCreated By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                    } else {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                    }

                    try {
                        shareIntent.setPackage("com.whatsapp");
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Something wen't wrong", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tvshare:

                if (file.exists()) {
                    // Unlike the targeted cases, this branch always uses the content URI whatever
                    // the SDK level, and lets the system chooser list every app that accepts the
                    // intent.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Boomerang Video\nCreated By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());

                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(),
                            "cr.loopervideo.boomerate.boomerangvideo.provider", new File(path)));
                    startActivity(Intent.createChooser(shareIntent, "Share Video using"));
                }else {
                    Toast.makeText(getApplicationContext(), "Something wen't wrong", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // NEW_TASK together with CLEAR_TASK empties the current task, so HomeActivity becomes its
        // only activity; finish() then ends this screen as well.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Re-enters updateProgress, which posts this same runnable again, forming the refresh loop
     * that onDestroy stops by removing it.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Created during field initialisation on the thread that builds the activity, the main thread,
     * so the posted runnable can update views directly.
     */
    public Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        // Also runs straight after onCreate, so playback is started there and here; the icon is
        // reset to pause so it matches the playing state.
        if (videoView != null) {
            videoView.start();
            playPauseButton.setImageResource(R.drawable.pause);
        }
    }

    @Override
    public void onDestroy() {
        // Ends the refresh loop, which would otherwise go on after the screen is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Any failure while pausing is swallowed so super.onPause() is still reached; the
        // framework throws if an activity skips it.
        try {
            videoView.pause();
            playPauseButton.setImageResource(R.drawable.play);
        } catch (Exception ignored) {

        }
        super.onPause();
    }

    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network the result is false.
     */
    public final Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds mm:ss from milliseconds: for 75,500 ms, toMinutes gives 1 and toSeconds gives 75, and
     * 75 minus 60 leaves 15, so the text is "01:15". Minutes are not capped, so clips of 100
     * minutes or more show three digits.
     */
    public void updateProgress() {
        seekBar.setMax(videoView.getDuration());
        tvStartTime.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()),
                TimeUnit.MILLISECONDS.toSeconds(videoView.getCurrentPosition()) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()))));

        tvEndTime.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration()),
                TimeUnit.MILLISECONDS.toSeconds(videoView.getDuration()) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration()))));

        seekBar.setProgress(videoView.getCurrentPosition());
        // Reposting every 10 ms gives up to about 100 refreshes a second, and the loop keeps going
        // while paused until onDestroy removes the callback.
        handler.postDelayed(runnable, 10);
    }

    /**
     * Builds the same browser intent as the banner handler but first checks the network and shows
     * a toast when offline, and it sets the data directly and starts it through ContextCompat
     * instead of launchUrl.
     */
    public void gameZop(View v) {
        if (isNetworkAvailable(this)) {

            // Custom tab intent with the app's toolbar colour, opened in Chrome
            Intent intent = new Intent(Intent.ACTION_VIEW);
            CustomTabsIntentBuilder colorParams = new CustomTabsIntentBuilder();
            colorParams.toolbarColor = ContextCompat.getColor(this, R.color.colorPrimary) | 0xff000000;
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle sessionExtras = new Bundle();
                sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(sessionExtras);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Integer toolbarColor = colorParams.toolbarColor;
            Bundle colorExtras = new Bundle();
            if (toolbarColor != null) {
                colorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
            }
            intent.putExtras(colorExtras);
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            CustomTabsIntent customTabsIntent = new CustomTabsIntent(intent, null);
            customTabsIntent.intent.setPackage("com.android.chrome");
            // Reads the static LauncherActivity.appConfig, which therefore has to be loaded before
            // this method can run.
            Uri uri = Uri.parse(LauncherActivity.appConfig.getPlayGame());
            customTabsIntent.intent.setData(uri);
            ContextCompat.startActivity(this, customTabsIntent.intent, null);

        } else {
            Toast.makeText(this, "Check Internet Connection....", Toast.LENGTH_SHORT).show();
        }
    }
}
