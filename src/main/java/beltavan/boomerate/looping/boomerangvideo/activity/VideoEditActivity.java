/*
 * Plays one video, named by the "PATH" extra, and lets the user set a loop count and a speed step
 * before rendering a new MP4 with FFmpeg. The plus and minus handlers move loopCount between 1 and
 * 4 and speedStep between -2 and 4. Each change updates the on-screen counter, and each speed step
 * also sets playbackSpeed, which becomes a setpts factor. The save click builds FFmpeg arguments
 * from videoPath, loopCount and playbackSpeed, then passes them to executeFFmpegCommand. That
 * method runs FFmpeg off the UI thread and then shows an interstitial through EditAdListener or
 * opens VideoShareActivity with savedPath. updateProgress reschedules itself on handler to keep
 * the seek bar and time labels current until onDestroy removes it.
 */
package beltavan.boomerate.looping.boomerangvideo.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.arthenica.mobileffmpeg.Config;
import com.ironsource.mediationsdk.IronSource;

import base.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import listeners.EditAdListener;
import listeners.EditCompletionListener;
import listeners.EditLoopPreparedListener;
import listeners.EditPlayPauseListener;

import beltavan.boomerate.looping.boomerangvideo.R;


public class VideoEditActivity extends BaseActivity implements View.OnClickListener {
    public TextView dialogText;
    public ImageView playPauseButton;
    public RelativeLayout saveView;
    public SeekBar seekBar;
    public TextView startTimeView;
    public TextView endTimeView;
    public ProgressDialog progressDialog;
    /**
     * Number of times the clip is repeated in the output; the loop buttons keep it between 1 and
     * 4.
     */
    public int loopCount = 1;
    /**
     * Neither counter is set in onCreate. Both start at 1, as the layout shows them; step 1 is
     * playbackSpeed 1.
     */
    public int speedStep = 1;
    /**
     * FFmpeg argument list, rebuilt on each save from the current loopCount and playbackSpeed.
     */
    public String[] ffmpegArgs;
    /**
     * Multiplier on each frame's presentation time in the setpts filter. Above 1 it stretches the
     * clip, so 4 plays four times slower; below 1 it compresses it, so 0.25 plays four times
     * faster.
     */
    public float playbackSpeed = 1;
    /**
     * Calls updateProgress, which posts this same runnable again, so the two form a repeating loop
     * on handler.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    /**
     * A Handler made with no looper binds to the thread that builds the activity, which is the
     * main thread, so progress updates touch views on the right thread.
     */
    public Handler handler = new Handler();
    public VideoView videoView;
    public String videoPath;
    /**
     * Path of the latest output file, set before FFmpeg runs and passed to VideoShareActivity as
     * "PATH". Being static, it is shared by all instances.
     */
    public static  String savedPath;

    /**
     * Lowers loopCount, stopping at 1, and refreshes LoopCounter; each step also restores the plus
     * button's icon.
     */
    public final void Dec_Loop(View view) {
        if (loopCount > 1) {
            ((ImageView) findViewById(R.id.loop_plus)).setImageResource(R.drawable.add);
            loopCount--;
            ((TextView) findViewById(R.id.LoopCounter)).setText(String.valueOf(loopCount));
        }
    }

    /**
     * Moves speedStep down one, stopping at -2, and maps the new step to a label and
     * playbackSpeed: -2 gives "-4" and 4, -1 gives "-3" and 3, 0 gives "-2" and 2, and 1 gives "1"
     * and 1. Steps 2, 3 and 4 give their own number and 0.5, one third and 0.25. For example, one
     * tap from step 1 gives step 0, label "-2" and factor 2, so the saved clip runs at half speed.
     * The preview is paused and restarted on each change, but its own rate is not set here.
     */
    public final void Dec_Speed(View view) {
        if (speedStep > -2) {
            speedStep--;
            switch (speedStep) {
                case -2:
                    videoView.pause();
                    videoView.start();
                    ((TextView) findViewById(R.id.SpeedCounter)).setText("-4");
                    playbackSpeed = 4;
                    return;
                case -1:
                    videoView.pause();
                    videoView.start();
                    ((TextView) findViewById(R.id.SpeedCounter)).setText("-3");
                    playbackSpeed = 3;
                    return;
                case 0:
                    videoView.pause();
                    videoView.start();
                    ((TextView) findViewById(R.id.SpeedCounter)).setText("-2");
                    playbackSpeed = 2;
                    return;
                case 1:
                    videoView.pause();
                    videoView.start();
                    ((TextView) findViewById(R.id.SpeedCounter)).setText("1");
                    playbackSpeed = 1;
                    return;
                case 2:
                    videoView.pause();
                    videoView.start();
                    ((TextView) findViewById(R.id.SpeedCounter)).setText("2");
                    playbackSpeed = 0.5f;
                    return;
                case 3:
                    videoView.pause();
                    videoView.start();
                    ((TextView) findViewById(R.id.SpeedCounter)).setText("3");
                    playbackSpeed = 0.33333334f;
                    return;
                case 4:
                    videoView.pause();
                    videoView.start();
                    ((TextView) findViewById(R.id.SpeedCounter)).setText("4");
                    playbackSpeed = 0.25f;
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Raises loopCount to at most 4, because the test still passes at 3 before the increment. Each
     * step also restores the minus button's icon.
     */
    public final void Inc_Loop(View view) {
        if (loopCount <= 3) {
            ((ImageView) findViewById(R.id.loop_minus)).setImageResource(R.drawable.minus);
            loopCount++;
            ((TextView) findViewById(R.id.LoopCounter)).setText(String.valueOf(loopCount));
        }
    }

    /**
     * Moves speedStep up one, stopping at 4, using the same step-to-label-and-factor table as
     * Dec_Speed. For example, from step 1 it goes to 2, label "2" and factor 0.5, so the output
     * plays twice as fast.
     */
    public final void Inc_Speed(View view) {
        if (speedStep < 4) {
            speedStep++;
            switch (speedStep) {
                case -2:
                    videoView.pause();
                    videoView.start();
                    ((TextView) findViewById(R.id.SpeedCounter)).setText("-4");
                    playbackSpeed = 4;
                    break;
                case -1:
                    videoView.pause();
                    videoView.start();
                    ((TextView) findViewById(R.id.SpeedCounter)).setText("-3");
                    playbackSpeed = 3;
                    return;
                case 0:
                    videoView.pause();
                    videoView.start();
                    ((TextView) findViewById(R.id.SpeedCounter)).setText("-2");
                    playbackSpeed = 2;
                    return;
                case 1:
                    videoView.pause();
                    videoView.start();
                    ((TextView) findViewById(R.id.SpeedCounter)).setText("1");
                    playbackSpeed = 1;
                    return;
                case 2:
                    videoView.pause();
                    videoView.start();
                    ((TextView) findViewById(R.id.SpeedCounter)).setText("2");
                    playbackSpeed = 0.5f;
                    return;
                case 3:
                    videoView.pause();
                    videoView.start();
                    ((TextView) findViewById(R.id.SpeedCounter)).setText("3");
                    playbackSpeed = 0.33333334f;
                    return;
                case 4:
                    videoView.pause();
                    videoView.start();
                    ((TextView) findViewById(R.id.SpeedCounter)).setText("4");
                    playbackSpeed = 0.25f;
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the save button is handled here. The preview is paused and the overlay with its
        // message is shown before any work starts.
        if (view.getId() == R.id.btnSave) {
            videoView.pause();
            saveView.setVisibility(View.VISIBLE);
            dialogText.setText("Create Boomerang Video..");

            // The argument list is built on the main looper 1000 ms later; the FFmpeg run itself
            // still happens on executeFFmpegCommand's own thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    File extStorageDirectory = Environment.getExternalStorageDirectory();
                    // Output goes to a fixed folder under the external storage root. The mkdirs
                    // result is ignored, so an existing folder is simply reused.
                    File folder = new File(extStorageDirectory.getAbsolutePath() + "/Boomerang Video Maker");

                    folder.mkdirs();

                    // The file is named from the local time to the second in the yyyyMMdd_HHmmss
                    // pattern plus ".mp4". Two saves in the same second get the same name, and -y
                    // lets FFmpeg overwrite without asking.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    String currentDateandTime = sdf.format(new Date());

                    String savedFilePath = extStorageDirectory.getAbsolutePath() + "/Boomerang Video Maker/" + currentDateandTime + ".mp4";

                    // savedPath is set before the command runs so the offline branch can pass it
                    // on. For loopCount 3 and speedStep 0 the filter is "[0:v] [1:v] [2:v]
                    // concat=3,setpts=2.0*PTS[v]": three copies joined end to end with their
                    // timestamps doubled, so a 2 s clip becomes 12 s. -map [v] keeps only that
                    // video stream, so the output has no audio. -qscale:v 1 asks the mpeg4 encoder
                    // for its finest quantizer.
                    savedPath=savedFilePath;

                    // the input is repeated once per loop and joined with the concat filter
                    if (loopCount == 1)
                        ffmpegArgs = new String[]{"-y", "-i", videoPath, "-filter_complex", "[0:v] concat=1,setpts=" + playbackSpeed + "*PTS[v]", "-map", "[v]", "-qscale:v", "1", "-preset", "ultrafast", "-vcodec", "mpeg4", savedFilePath};
                    else if (loopCount == 2)
                        ffmpegArgs = new String[]{"-y", "-i", videoPath, "-i", videoPath, "-filter_complex", "[0:v] [1:v] concat=2,setpts=" + playbackSpeed + "*PTS[v]", "-map", "[v]", "-qscale:v", "1", "-preset", "ultrafast", "-vcodec", "mpeg4", savedFilePath};
                    else if (loopCount == 3)
                        ffmpegArgs = new String[]{"-y", "-i", videoPath, "-i", videoPath, "-i", videoPath, "-filter_complex", "[0:v] [1:v] [2:v] concat=3,setpts=" + playbackSpeed + "*PTS[v]", "-map", "[v]", "-qscale:v", "1", "-preset", "ultrafast", "-vcodec", "mpeg4", savedFilePath};
                    else if (loopCount == 4)
                        ffmpegArgs = new String[]{"-y", "-i", videoPath, "-i", videoPath, "-i", videoPath, "-i", videoPath, "-filter_complex", "[0:v] [1:v] [2:v] [3:v] concat=4,setpts=" + playbackSpeed + "*PTS[v]", "-map", "[v]", "-qscale:v", "1", "-preset", "ultrafast", "-vcodec", "mpeg4", savedFilePath};
                    else if (loopCount == 5)
                        ffmpegArgs = new String[]{"-y", "-i", videoPath, "-i", videoPath, "-i", videoPath, "-i", videoPath, "-filter_complex", "[0:v] [1:v] [2:v] [3:v] concat=4,setpts=" + playbackSpeed + "*PTS[v]", "-map", "[v]", "-qscale:v", "1", "-preset", "ultrafast", "-vcodec", "mpeg4", savedFilePath};
                    else
                        ffmpegArgs = new String[]{"-y", "-i", videoPath, "-filter_complex", "[0:v] concat=1,setpts=" + playbackSpeed + "*PTS[v]", "-map", "[v]", "-qscale:v", "1", "-preset", "ultrafast", "-vcodec", "mpeg4", savedFilePath};

                    // Hands the finished list to executeFFmpegCommand, which returns at once after
                    // starting its thread.
                    VideoEditActivity.this.executeFFmpegCommand(ffmpegArgs);
                }
            }, 1000);


        }
    }

    /**
     * Config.a runs on its own thread, so the screen stays responsive while FFmpeg works; its
     * result is handled on the UI thread. A zero return counts as success. On success with a
     * connection, a non-cancellable ad dialog is shown; offline, the share screen opens at once
     * with savedPath. Any other result, or an exception while handling it, ends in a toast.
     */
    private void executeFFmpegCommand(final String[] strArr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int result=Config.a(0L, strArr);
                // The result is handed back to the UI thread because the overlay, dialog, toast
                // and activity start must run there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            saveView.setVisibility(View.GONE);
                            if (result==0){
                                if (isNetworkAvailable(VideoEditActivity.this)) {
                                    progressDialog=new ProgressDialog(VideoEditActivity.this);
                                    progressDialog.setMessage("Loading Ads");
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();
                                    IronSource.loadInterstitial();
                                    IronSource.setInterstitialListener(new EditAdListener(VideoEditActivity.this));
                                }else
                                    startActivity(new Intent(VideoEditActivity.this, VideoShareActivity.class).putExtra("PATH",savedPath));

                            }else{
                                saveView.setVisibility(View.GONE);
                                Toast.makeText(VideoEditActivity.this, "Something wrong Please try again latter", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e2) {
                            // The toast shows the exception's own text, so a failure while
                            // handling the result still reaches the user.
                            Toast.makeText(VideoEditActivity.this, e2.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_videoedit);
        IronSource.init(this,LauncherActivity.appConfig.getIronSourceKey(),IronSource.AD_UNIT.INTERSTITIAL);
        videoView = findViewById(R.id.videoView);
        // The "PATH" extra is both the preview source and, on save, the FFmpeg input.
        videoPath = getIntent().getStringExtra("PATH");
        saveView = findViewById(R.id.saveView);
        dialogText = findViewById(R.id.txt_dialog);
        videoView.setVideoPath(videoPath);
        videoView.setOnCompletionListener(new EditCompletionListener(this));
        videoView.start();
        // Both the completion and prepared listeners receive this activity so they can act on its
        // views and fields.
        videoView.setOnPreparedListener(new EditLoopPreparedListener(this));


        findViewById(R.id.btnSave).setOnClickListener(this);
        playPauseButton = findViewById(R.id.play_pause);
        seekBar = findViewById(R.id.player_seek);
        startTimeView = findViewById(R.id.start_time);
        endTimeView = findViewById(R.id.end_time);
        playPauseButton.setOnClickListener(new EditPlayPauseListener(this));
        // Starts the refresh loop, which keeps running every 10 ms until onDestroy removes its
        // callback.
        updateProgress();
    }


    /**
     * Opens the link from appConfig.getQureka() in a tinted custom tab pinned to one browser
     * package. With no connection it only shows a toast.
     */
    public void qureka_Ad(View view) {
        if (isNetworkAvailable(this)) {
            Intent intent = new CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(this,R.color.colorPrimary)).build().intent;
            intent.setPackage("com.android.chrome");
            intent.setData(Uri.parse(LauncherActivity.appConfig.getQureka()));
            ContextCompat.startActivity(this, intent, null);
            return;
        }
        Toast.makeText(this, "Check Internet Connection....", Toast.LENGTH_SHORT).show();
    }


    /**
     * Returns false when there is no active network or it is not connected, and is boxed as
     * Boolean like the list screen's copy.
     */
    public final Boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Sets the seek bar range to the duration in ms and prints position and duration as mm:ss.
     * Minutes are whole minutes, and seconds are total seconds minus those minutes, so 75,000 ms
     * gives 1 and 75 − 60 = 15, shown as "01:15". Minutes are not capped at 59, so a clip of an
     * hour or more shows "60:00" onward. The method then posts progressUpdater 10 ms ahead, which
     * calls it again.
     */
    public void updateProgress() {
        seekBar.setMax(videoView.getDuration());
        startTimeView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()), TimeUnit.MILLISECONDS.toSeconds(videoView.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()))));
        endTimeView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration()), TimeUnit.MILLISECONDS.toSeconds(videoView.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration()))));
        seekBar.setProgress(videoView.getCurrentPosition());
        handler.postDelayed(progressUpdater, 10);
    }

    @Override
    public void onDestroy() {
        // Ends the progress loop, which would otherwise go on after the screen is gone.
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // IronSource follows this activity's pause and resume, as its SDK expects from an activity
        // that shows its interstitials.
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

}
