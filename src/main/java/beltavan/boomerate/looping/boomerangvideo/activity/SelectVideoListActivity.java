/*
 * Lists the device's videos in a single-column RecyclerView so the user can pick one, and hosts
 * interstitial ads around that choice. On API 30 and up, onCreate reads the MediaStore itself and
 * hands the rows to VideoListAdapter with VideoSelectCallbackAlt. On older versions it queues a
 * request with the shared MediaLoader, and the loader reports back through SelectVideoListHolder.
 * showAdLoading puts up a blocking dialog, loads an interstitial and attaches
 * SelectListAdListener. onPause and onResume keep IronSource in step with the activity lifecycle.
 */
package beltavan.boomerate.looping.boomerangvideo.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ironsource.mediationsdk.IronSource;

import base.BaseActivity;

import app.media.MediaVideo;

import adapters.VideoListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import listeners.SelectListAdListener;
import listeners.SelectListFinishClickListener;
import listeners.SelectVideoListHolder;
import listeners.VideoSelectCallbackAlt;

import loaders.MediaLoader;

import beltavan.boomerate.looping.boomerangvideo.R;

public class SelectVideoListActivity extends BaseActivity {
    public String selectedPath;
    public RecyclerView recyclerView;

    public VideoListAdapter adapter;
    public ProgressDialog progressDialog;

    /**
     * Opens the configured play-game link in a custom tab tinted with the primary colour.
     * setPackage pins the tab to a single browser package. With no connected network it only shows
     * a toast and starts nothing.
     */
    public void gameZop(View view) {
        if (isNetworkAvailable(this)) {
            Intent intent = new CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(this,R.color.colorPrimary)).build().intent;
            intent.setPackage("com.android.chrome");
            intent.setData(Uri.parse(LauncherActivity.appConfig.getPlayGame()));
            ContextCompat.startActivity(this, intent, null);
            return;
        }
        Toast.makeText(this, "Check Internet Connection....", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onCreate(Bundle bundle) {
        ArrayList<MediaVideo> itemList;
        super.onCreate(bundle);
        setContentView(R.layout.activity_selectvideolist);
        // IronSource is set up for interstitials here, before showAdLoading can ask it to load
        // one.
        IronSource.init(this, LauncherActivity.appConfig.getIronSourceKey(),IronSource.AD_UNIT.INTERSTITIAL);
        findViewById(R.id.btnBack).setOnClickListener(new SelectListFinishClickListener(this));
        recyclerView = findViewById(R.id.videoListView);
        // One vertical span gives a single-column scrolling list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        int version = Build.VERSION.SDK_INT;

        // From API 30 the videos are queried on the UI thread right here; below that, the work
        // goes to MediaLoader.
        if (version >= 30) {
            itemList = new ArrayList<>();

            Uri videoUri;
            if (version >= 29) {
                videoUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
            } else
                videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            Context context = getApplicationContext();
            // A null selection, null arguments and a null sort order ask for every video row in
            // the provider's default order; only the six listed columns come back.
            Cursor cursor = context.getContentResolver().query(videoUri,
                    new String[] {
                            MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.DISPLAY_NAME,
                            MediaStore.Video.Media.DURATION,
                            MediaStore.Video.Media.SIZE,
                            MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.DATE_MODIFIED
                    },
                    null,
                    null,
                    null
            );

            try {
                // A missing column throws here and jumps to the catch below, so no adapter is set
                // and the list stays empty.
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                int displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                int createColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);

                // Each row becomes one MediaVideo. Id, duration and modified time are read as int,
                // size as long, since files can pass 2 GB.
                while (cursor.moveToNext()) {
                    String videoPath = cursor.getString(pathColumn);
                    int id = cursor.getInt(idColumn);
                    String videoName = cursor.getString(displayNameColumn);
                    int duration = cursor.getInt(durationColumn);
                    long size = cursor.getLong(sizeColumn);
                    int createTime = cursor.getInt(createColumn);
                    itemList.add(new MediaVideo(id, videoName, videoPath, size, createTime, duration));
                }

                // After the loop the cursor is closed and the list is bound, even when it is
                // empty. Each tap on an item reaches VideoSelectCallbackAlt.
                cursor.close();
                adapter = new VideoListAdapter(this, itemList,new VideoSelectCallbackAlt(this));
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } catch (Throwable th) {
            }

        } else {
            MediaLoader mediaLoader = MediaLoader.instance;
            SelectVideoListHolder listener = new SelectVideoListHolder(this);
            // Locking the loader makes lookup, creation and offer of a group's queue one step, so
            // two instances cannot each create a queue or both send the start message.
            synchronized (mediaLoader) {
                // Requests are grouped by simple class name, so every instance of this activity
                // shares one queue.
                String groupName = getClass().getSimpleName();
                Queue queue = mediaLoader.queueMap.get(groupName);
                // The activity is held through a WeakReference, so a pending request does not keep
                // a finished activity reachable.
                MediaLoader.LoadRequest request = new MediaLoader.LoadRequest(new WeakReference<>(this), listener);
                if (queue == null) {
                    queue = new LinkedList<>();
                    mediaLoader.queueMap.put(groupName, queue);
                }
                queue.offer(request);
                Log.d("MediaLoader", "after offer current queue group = " + groupName + " queue length = " + queue.size());
                // only the first pending request of a group starts the loader
                if (queue.size() == 1) {
                    // The message carries the group name as its object and goes to the loader's
                    // handler. Later requests only join the queue and send nothing.
                    Message message = Message.obtain();
                    message.what = 102;
                    message.obj = groupName;
                    mediaLoader.handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Returns false when there is no active network or it is not connected. The result is a boxed
     * Boolean that callers unbox in their if tests.
     */
    public final Boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Static helper that takes the activity. It stores a non-cancellable "Loading Ads" dialog in
     * the activity's progressDialog field, asks IronSource for an interstitial, then attaches
     * SelectListAdListener for the ad callbacks.
     */
    public static void showAdLoading(SelectVideoListActivity activity) {

        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Loading Ads");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new SelectListAdListener(activity));
    }


    @Override
    public void onPause() {
        // IronSource is told about each pause and resume of this activity, as its SDK expects from
        // an activity that shows its ads.
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }


}
