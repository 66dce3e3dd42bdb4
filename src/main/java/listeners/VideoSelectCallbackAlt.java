package listeners;

import android.content.Intent;

import adapters.VideoListAdapter;
import beltavan.boomerate.looping.boomerangvideo.activity.SelectVideoListActivity;
import beltavan.boomerate.looping.boomerangvideo.activity.VideoTrimmerActivity;

/**
 * Same flow as VideoSelectCallback but holds the activity directly. selectedPath must be set
 * before showAdLoading, since ad close reads it.
 */
public class VideoSelectCallbackAlt implements VideoListAdapter.OnVideoSelectedListener {
    public final SelectVideoListActivity activity;

    public VideoSelectCallbackAlt(SelectVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVideoSelected(String path) {
        activity.selectedPath = path;
        if (activity.isNetworkAvailable(activity)) {
            SelectVideoListActivity.showAdLoading(activity);
        } else {
            activity.startActivity(new Intent(activity,
                    VideoTrimmerActivity.class).putExtra("path", path));
        }
    }
}
