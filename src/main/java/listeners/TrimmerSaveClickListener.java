/*
 * Saves the chosen span of the trimmer's video as a new file, then moves on to the edit screen. A
 * click checks the span length, pauses playback and shows saveLayout. A second later the output
 * name and command are built on the main thread, Config.a gets that command on a worker thread,
 * and its return code is handled back on the UI thread. Return code 0 with a connected network
 * starts the interstitial flow; with no network the edit screen opens at once. Any other return
 * code hides saveLayout and shows a retry toast.
 */
package listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.ironsource.mediationsdk.IronSource;

import java.io.File;
import java.util.Calendar;

import beltavan.boomerate.looping.boomerangvideo.R;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoEditActivity;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoTrimmerActivity;

public class TrimmerSaveClickListener implements View.OnClickListener {
    public final VideoTrimmerActivity activity;

    public TrimmerSaveClickListener(VideoTrimmerActivity videoTrimmerActivity) {
        this.activity = videoTrimmerActivity;
    }

    @Override
    public final void onClick(View view) {
        // endTimeMs must exceed startTimeMs by more than 5000 ms. Exactly 5000, or a negative
        // difference, gets the toast below.
        if (activity.endTimeMs - activity.startTimeMs > 5000) {
            // Playback is paused and the icon set to play before saving, so the preview does not
            // run while the file is written.
            activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.play, null));
            activity.playerManager.setPlayWhenReady(false);
            activity.saveLayout.setVisibility(View.VISIBLE);
            // The work starts on the main looper 1000 ms after saveLayout is made visible.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The fields are read when this runnable runs, one second after the click, so
                    // any change made in that gap is used.
                    VideoTrimmerActivity trimmerActivity = TrimmerSaveClickListener.this.activity;
                    boolean playing = trimmerActivity.playing;
                    long startTime = trimmerActivity.startTimeMs;
                    long endTime = trimmerActivity.endTimeMs;
                    // Output goes to the app-specific Downloads directory given by
                    // getExternalFilesDir.
                    File outputDir = trimmerActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    String inputPath = trimmerActivity.path;
                    Calendar calendar = Calendar.getInstance();
                    // Fields are joined by underscores without zero padding, and Calendar.MONTH
                    // counts from 0, so the third month appears as 2; two saves in the same second
                    // get the same name, and -y lets the later output replace the earlier.
                    StringBuilder nameBuilder = new StringBuilder("Video_");
                    nameBuilder.append(calendar.get(Calendar.YEAR));
                    nameBuilder.append("_");
                    nameBuilder.append(calendar.get(Calendar.MONTH));
                    nameBuilder.append("_");
                    nameBuilder.append(calendar.get(Calendar.DAY_OF_MONTH));
                    nameBuilder.append("_");
                    nameBuilder.append(calendar.get(Calendar.HOUR_OF_DAY));
                    nameBuilder.append("_");
                    nameBuilder.append(calendar.get(Calendar.MINUTE));
                    nameBuilder.append("_");
                    nameBuilder.append(calendar.get(Calendar.SECOND));
                    nameBuilder.append(".");
                    // The extension depends on the scheme: a content URI asks the ContentResolver
                    // for its MIME type and maps that to an extension, and any other path takes
                    // the extension from its file URL.
                    Uri uri = Uri.parse(trimmerActivity.path);
                    String extension = "";
                    try {
                        extension = (uri.getScheme() == null || !uri.getScheme().equals("content")) ? MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString()) : MimeTypeMap.getSingleton().getExtensionFromMimeType(trimmerActivity.getContentResolver().getType(uri));
                        // A null or empty extension, as for a name with no dot or an unknown MIME
                        // type, falls back to mp4.
                        if (extension == null || extension.isEmpty()) {
                            extension = "mp4";
                        }
                    } catch (Exception e) {
                        // Any exception in the lookup, such as getPath returning null for new
                        // File, also falls back to mp4.
                        e.printStackTrace();
                        extension = "mp4";
                    }
                    nameBuilder.append(extension);
                    // The full output path is stored in savePath, which every command variant
                    // below writes to.
                    trimmerActivity.savePath = new File(outputDir, nameBuilder.toString()).getAbsolutePath();
                    String[] command;
                    // Times are truncated to whole seconds: startTime 2500 and endTime 10400 give
                    // "-ss 2 -t 7". Audio is kept only when playing is true below API 30.
                    if (!playing) {
                        // In the command, -ss is the start offset, -t the length, -c copy keeps
                        // the streams without re-encoding and -an drops the audio track.
                        command = new String[]{"-y", "-i", inputPath, "-ss", "" + (startTime / 1000), "-t",
                                "" + ((endTime - startTime) / 1000), "-c", "copy", "-an", trimmerActivity.savePath};
                    } else if (Build.VERSION.SDK_INT < 30) {
                        // This branch alone omits -an, so its output keeps the input's audio.
                        command = new String[]{"-y", "-i", inputPath, "-ss", "" + (startTime / 1000), "-t",
                                "" + ((endTime - startTime) / 1000), "-c", "copy", trimmerActivity.savePath};
                    } else {
                        // From API 30 on the command matches the not-playing case, so audio is
                        // dropped.
                        command = new String[]{"-y", "-i", inputPath, "-ss", "" + (startTime / 1000), "-t",
                                "" + ((endTime - startTime) / 1000), "-c", "copy", "-an", trimmerActivity.savePath};
                    }
                    String outputPath = trimmerActivity.savePath;
                    // Set before the call, because TrimmerAdListener opens the edit screen
                    // with tempFilePath.
                    trimmerActivity.tempFilePath = outputPath;
                    // FFmpeg works on its own thread, so the screen stays responsive; its result is
                    // handled on the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int returnCode = Config.a(0, command);
                            // Results go back to the UI thread because hiding saveLayout, toasts
                            // and starting activities must run there.
                            trimmerActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any exception while updating the UI or starting the next
                                    // screen becomes a toast with its text.
                                    try {
                                        // Hidden first, for every return code.
                                        trimmerActivity.saveLayout.setVisibility(View.GONE);
                                        // Only a return code of 0 counts as success; any other
                                        // value reaches the retry toast below.
                                        if (returnCode == 0) {
                                            // Reset so the play listeners skip the seek until a new start time is
                                            // set.
                                            trimmerActivity.startTimeMs = 0;
                                            // getActiveNetworkInfo returns null when no network is
                                            // active, and that counts as offline.
                                            NetworkInfo activeNetworkInfo = ((ConnectivityManager) trimmerActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                                            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                                // Stored in the activity field, not a local, so the
                                                // ad listener reaches this same dialog instance.
                                                trimmerActivity.progressDialog = new ProgressDialog(trimmerActivity);
                                                trimmerActivity.progressDialog.setMessage("Loading Ads");
                                                // Not cancelable. TrimmerAdListener dismisses it when an
                                                // ad is ready or fails to load.
                                                trimmerActivity.progressDialog.setCancelable(false);
                                                trimmerActivity.progressDialog.show();
                                                IronSource.loadInterstitial();
                                                // From here, interstitial events go to a
                                                // TrimmerAdListener, whose close handler opens the
                                                // edit screen.
                                                IronSource.setInterstitialListener(new TrimmerAdListener(trimmerActivity));
                                                return;
                                            }
                                            // Offline success skips the ad and opens the edit
                                            // screen at once, with the output path under "PATH".
                                            trimmerActivity.startActivity(new Intent(trimmerActivity, VideoEditActivity.class).putExtra("PATH", outputPath));
                                            return;
                                        }
                                        // Reached only for a nonzero return code.
                                        trimmerActivity.saveLayout.setVisibility(View.GONE);
                                        Toast.makeText(trimmerActivity, "Something wrong\nPlease try again latter", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        // toString gives the exception's class name and message.
                                        Toast.makeText(trimmerActivity, e.toString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }).start();
                }
            }, 1000);
            // Returning here keeps the too-short toast from also showing after a valid click.
            return;
        }
        // Example: start 1000 and end 4000 give 3000, so this toast shows and nothing is saved.
        Toast.makeText(activity, "Required minimum 5 second video", Toast.LENGTH_SHORT).show();
    }
}
