/*
 * Sets up a trimming screen for the clip passed in the "path" extra: an ExoPlayer PlayerView
 * backed by PlayerManager, eight thumbnail slots, a range seek bar and save/cancel buttons.
 * onCreate builds a media source for the path's URI, loads it into the player by working on the
 * player's inner objects step by step, prepares it, and makes this activity the PlayerManager
 * listener. Slower setup is handed to TrimmerSetupTask on a single background thread, and taps are
 * handled by listener classes that receive this activity. onDestroy releases the player piece by
 * piece and clears PlayerManager's reference, while onResume and onPause pass lifecycle events to
 * IronSource, which onCreate initialises for interstitials.
 */
package beltavan.boomerate.looping.boomerangvideo.activity;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c5.n_2;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ironsource.mediationsdk.IronSource;

import base.BaseActivity;

import d5.m_2;
import d5.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import beltavan.boomerate.looping.boomerangvideo.R;

import listeners.TrimmerFinishClickListener;
import listeners.TrimmerPlayPauseListener;
import listeners.TrimmerPlaybackToggleListener;
import listeners.TrimmerSaveClickListener;
import listeners.TrimmerSetupTask;

import m3.a0_2;
import m3.b0_2;
import m3.c1_2;
import m3.d1_2;
import m3.d_2;
import m3.e0_2;
import m3.f1_2;
import m3.g1_2;
import m3.n0_2;
import m3.p0_2;
import m3.v0_2;
import m3.y_2;

import m4.c0_2;
import m4.l_2;
import m4.q_2;

import player.PlayerManager;

import s3.g_2;

public class VideoTrimmerActivity extends BaseActivity implements PlayerManager.Listener {

    /**
     * Taken from the launching intent's "path" extra and turned into the playback URI with
     * Uri.parse.
     */
    public String path;
    public ProgressDialog progressDialog;
    public String savePath;
    public TextView tvProgress, tvDuration, tvselectedDuration;
    public PlayerView playerView;
    public PlayerManager playerManager;
    public ImageView playPauseButton;
    public long endTimeMs = 0;
    public long startTimeMs = 0;

    /**
     * Eight views in the order image_one to image_eight, so index i is slot i + 1.
     */
    public ImageView[] thumbnails;

    /**
     * Starts true to match setPlayWhenReady(true) in onCreate.
     */
    public boolean playing = true;

    public String tempFilePath;

    public RelativeLayout saveLayout;

    public CrystalRangeSeekbar rangeSeekbar;
    public CrystalSeekbar controller_seek;


    public StringBuilder formatBuilder;
    /**
     * The formatter appends to formatBuilder on each call, so the builder's length must be reset
     * before reuse or earlier text piles up.
     */
    public java.util.Formatter formatter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videotrimmer);

        // Needs LauncherActivity.appConfig to be loaded already, since the ad key is read from it.
        IronSource.init(this, LauncherActivity.appConfig.getIronSourceKey(), IronSource.AD_UNIT.INTERSTITIAL);

        path = getIntent().getStringExtra("path");

        formatBuilder = new StringBuilder();
        formatter = new java.util.Formatter(formatBuilder, Locale.getDefault());

        playerManager = new PlayerManager(this);
        playerView = findViewById(R.id.playerView);
        playPauseButton = findViewById(R.id.playPause);
        tvProgress = findViewById(R.id.tvProgress);
        tvDuration = findViewById(R.id.tvDuration);
        tvselectedDuration = findViewById(R.id.selectedDuration);
        rangeSeekbar = findViewById(R.id.range_seek_bar);
        controller_seek = findViewById(R.id.seekbar_controller);

        saveLayout = findViewById(R.id.saveView);

        thumbnails = new ImageView[]{findViewById(R.id.image_one), findViewById(R.id.image_two), findViewById(R.id.image_three), findViewById(R.id.image_four),
                findViewById(R.id.image_five), findViewById(R.id.image_six), findViewById(R.id.image_seven), findViewById(R.id.image_eight)};

        // ZOOM fills the view and crops whatever overflows instead of letterboxing.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        playerView.setPlayer(playerManager.player);
        PlayerManager manager = playerManager;
        c1_2 player = manager.player;
        Uri uri = Uri.parse(path);

        // ExoPlayer user agent for the data source
        String versionName = "?";
        // When the package lookup fails, versionName stays "?", giving a user agent such as
        // "ExoPlayer/? (Linux;Android <release>) ExoPlayerLib/2.13.3".
        try {
            String packageName = getPackageName();
            versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {}
        String userAgent = "ExoPlayer" + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") "
                + "ExoPlayerLib/2.13.3";
        n_2 dataSourceFactory = new n_2(this, userAgent);
        g_2 extractorsFactory = new g_2();
        m4.g_2 mediaSource = new m4.g_2(uri, dataSourceFactory, extractorsFactory, null, null);

        // Replaces the player's playlist with the single media source
        player.U();
        // A single-element list, so the loop below runs exactly once, at index 0.
        List<q_2> mediaSources = Collections.singletonList(mediaSource);
        player.U();
        y_2 playerImpl = player.c;
        playerImpl.E();
        playerImpl.getCurrentPosition();
        playerImpl.s++;
        // Any entries already in playerImpl.j are dropped first, so the new holders are inserted
        // starting at position 0.
        if (!playerImpl.j.isEmpty()) {
            playerImpl.J(0, playerImpl.j.size());
        }
        ArrayList<n0_2.c_2> holders = new ArrayList<>();
        for (int index = 0; index < mediaSources.size(); index++) {
            q_2 source = mediaSources.get(index);
            boolean useLazyPreparation = playerImpl.k;
            n0_2.c_2 holder = new n0_2.c_2(source, useLazyPreparation);
            holders.add(holder);
            List<y_2.a_2> holderSnapshots = playerImpl.j;
            Object uid = holder.b;
            l_2.a_2 holderTimeline = holder.a.n;
            holderSnapshots.add(index + 0, new y_2.a_2(uid, holderTimeline));
        }
        c0_2 shuffleOrder = playerImpl.x = playerImpl.x.d(0, holders.size());
        v0_2 timeline = new v0_2(playerImpl.j, shuffleOrder);
        // The timeline is built from the list just filled and the shuffle order resized to
        // holders.size(), so both must be updated before this point.
        if (!timeline.q() && timeline.e <= 0) {
            throw new e0_2(timeline, 0, -9223372036854775807L);
        }
        p0_2 playbackInfo = playerImpl.H(playerImpl.y, timeline, playerImpl.F(timeline, 0, -9223372036854775807L));
        int currentState = playbackInfo.d;
        // currentState 1 is kept as it is; otherwise the state is 2, unless timeline.q() is true
        // or timeline.e is at most 0, which gives 4. For example, currentState 3 with q() false
        // and e = 1 yields 2.
        int playbackState = 2;
        if (currentState != 1) {
            if (timeline.q() || timeline.e <= 0) {
                playbackState = 4;
            }
        } else {
            playbackState = currentState;
        }
        p0_2 newPlaybackInfo = playbackInfo.g(playbackState);
        a0_2 internalPlayer = playerImpl.g;
        long startPositionUs = m3.g_2.a(-9223372036854775807L);
        c0_2 currentShuffleOrder = playerImpl.x;
        // Sends the same holders and shuffle order built above through internalPlayer.r, so it has
        // to come after the loop, and L(...) then applies newPlaybackInfo on this side.
        internalPlayer.r.c(17, new a0_2.a_2(holders, currentShuffleOrder, 0, startPositionUs, null)).sendToTarget();
        playerImpl.L(newPlaybackInfo, false, 4, 0, 1, false);
        player.prepare();
        manager.player.E(manager);

        // The manager is added to the player just above, before this activity becomes its
        // listener.
        playerManager.listener = this;
        playerManager.player.S(0.0F);
        playerManager.setPlayWhenReady(true);
        playerManager.player.S(1.0F);

        // A tap on the video and a tap on the button each toggle playback, through two different
        // listener classes.
        playerView.setOnClickListener(new TrimmerPlayPauseListener(this));
        playPauseButton.setOnClickListener(new TrimmerPlaybackToggleListener(this));
        findViewById(R.id.btnCancel).setOnClickListener(new TrimmerFinishClickListener(this));
        findViewById(R.id.btnSave).setOnClickListener(new TrimmerSaveClickListener(this));

        try {
            // The setup task runs on its own thread, off the UI thread, so it cannot touch views
            // directly. A failure to submit it is only logged. The executor's thread ends once the
            // task is done.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new TrimmerSetupTask(this));
            executor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // super runs first and the player is released afterwards; once manager.player is set to
        // null at the end, nothing else may use playerManager.player.
        super.onDestroy();

        // Releases the player
        PlayerManager manager = playerManager;
        c1_2 player = manager.player;
        player.U();
        if (x_2.a < 21) {
            AudioTrack keepSessionIdAudioTrack = player.q;
            if (keepSessionIdAudioTrack != null) {
                keepSessionIdAudioTrack.release();
                player.q = null;
            }
        }
        player.k.a(false);
        d1_2 streamVolumeManager = player.m;
        d1_2.c_2 volumeReceiver = streamVolumeManager.e;
        // Only unregisters when a receiver is held, and clears the field afterwards so a second
        // pass skips it; a RuntimeException is logged so the rest of the release still runs.
        if (volumeReceiver != null) {
            try {
                streamVolumeManager.a.unregisterReceiver(volumeReceiver);
            } catch (RuntimeException e) {
                m_2.c("StreamVolumeManager", "Error unregistering stream volume receiver", e);
            }
            streamVolumeManager.e = null;
        }
        f1_2 wakeLockManager = player.n;
        wakeLockManager.d = false;
        wakeLockManager.a();
        g1_2 wifiLockManager = player.o;
        wifiLockManager.d = false;
        wifiLockManager.a();
        d_2 audioFocusManager = player.l;
        audioFocusManager.c = null;
        audioFocusManager.a();
        y_2 playerImpl = player.c;
        // Log text takes the form "Release <identity hash in hex> [ExoPlayerLib/2.13.3] [x_2.e]
        // [b0_2.b]".
        StringBuilder builder = new StringBuilder().append("Release ")
                .append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [").append("ExoPlayerLib/2.13.3")
                .append("] [").append(x_2.e).append("] [");
        String registeredModules;
        // b0_2.b is read while holding the b0_2 class lock.
        synchronized (b0_2.class) {
            registeredModules = b0_2.b;
        }
        Log.i("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
        a0_2 internalPlayer = playerImpl.g;
        boolean released;
        // Waits on internalPlayer's monitor until J turns true or the time in F runs out.
        // remainingMs is recomputed from A.c() after each wake, so with F = 500 and a wake after
        // 200 ms only 300 ms more are waited. An interrupt is noted and restored afterwards so the
        // caller still sees it.
        synchronized (internalPlayer) {
            if (!internalPlayer.J && internalPlayer.s.isAlive()) {
                internalPlayer.r.d(7);
                // Waits for the playback thread to finish releasing, up to the release timeout
                long remainingMs = internalPlayer.F;
                long deadlineMs = internalPlayer.A.c() + remainingMs;
                boolean wasInterrupted = false;
                while (!internalPlayer.J && remainingMs > 0L) {
                    try {
                        internalPlayer.wait(remainingMs);
                    } catch (InterruptedException e) {
                        wasInterrupted = true;
                    }
                    remainingMs = deadlineMs - internalPlayer.A.c();
                }
                if (wasInterrupted) {
                    Thread.currentThread().interrupt();
                }
                released = internalPlayer.J;
            } else {
                released = true;
            }
        }
        if (!released) {
            d5.l_2 listeners = playerImpl.h;
            listeners.b(11, m3.u_2.a);
            listeners.a();
        }
        playerImpl.h.c();
        // Passing null removes every pending callback and message on that handler, so none run
        // after release.
        playerImpl.e.a.removeCallbacksAndMessages(null);
        n3.u_2 analyticsCollector = playerImpl.m;
        if (analyticsCollector != null) {
            playerImpl.o.g(analyticsCollector);
        }
        p0_2 idleInfo = playerImpl.y.g(1);
        playerImpl.y = idleInfo;
        p0_2 resetInfo = idleInfo.a(idleInfo.b);
        playerImpl.y = resetInfo;
        resetInfo.p = resetInfo.r;
        playerImpl.y.q = 0L;
        n3.u_2 playerAnalytics = player.j;
        n3.v_2.a_2 eventTime = playerAnalytics.R();
        playerAnalytics.e.put(1036, eventTime);
        d5.l_2 analyticsListeners = playerAnalytics.f;
        n3.q_2 releasedEvent = new n3.q_2(eventTime, 1);
        analyticsListeners.b.a.obtainMessage(1, 1036, 0, releasedEvent).sendToTarget();
        player.K();
        Surface surface = player.r;
        if (surface != null) {
            if (player.s) {
                surface.release();
            }
            player.r = null;
        }
        if (player.H) {
            throw new NullPointerException();
        }
        player.C = Collections.emptyList();
        // tearDown runs before the player reference is cleared, so PlayerManager still holds the
        // player while it tears down.
        manager.tearDown();
        manager.player = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the pause to the IronSource SDK initialised in onCreate, after the activity's own
        // onPause.
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the resume to IronSource, pairing with the onPause call above.
        IronSource.onResume(this);
    }
}
