/*
 * Handles a video picked from the list. The path is stored on the activity, then the ad-loading
 * flow starts when a network is available; otherwise the trimmer opens right away with the path
 * under the "path" key.
 */
package listeners;

import android.content.Intent;

import adapters.VideoListAdapter;
import beltavan.boomerate.looping.boomerangvideo.activity.SelectVideoListActivity;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoTrimmerActivity;

/**
 * Saves the picked path in selectedPath first, because SelectListAdListener reads it when the ad
 * closes to open the trimmer.
 */
public class VideoSelectCallback implements VideoListAdapter.OnVideoSelectedListener {
    /**
     * Kept to reach the holder's activity at selection time.
     */
    public final SelectVideoListHolder holder;

    public VideoSelectCallback(SelectVideoListHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onVideoSelected(String path) {
        SelectVideoListActivity activity = holder.activity;
        activity.selectedPath = path;
        // The offline branch passes the path straight to the trimmer, without waiting on any ad
        // callback.
        if (activity.isNetworkAvailable(activity)) {
            SelectVideoListActivity.showAdLoading(holder.activity);
        } else {
            holder.activity.startActivity(new Intent(holder.activity,
                    VideoTrimmerActivity.class).putExtra("path", path));
        }
    }
}
