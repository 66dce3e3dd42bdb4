/*
 * Receives loaded media and fills the video list screen's RecyclerView with it.
 */
package listeners;

import java.util.ArrayList;

import adapters.VideoListAdapter;
import app.media.MediaResult;
import base.BaseListHolder;
import beltavan.boomerate.looping.boomerangvideo.activity.SelectVideoListActivity;

public class SelectVideoListHolder extends BaseListHolder {
    public final SelectVideoListActivity activity;

    public SelectVideoListHolder(SelectVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(MediaResult result) {
        // The items are copied into a new ArrayList, apart from the result's own list; picks go
        // through VideoSelectCallback, which holds this object to reach the activity.
        activity.adapter = new VideoListAdapter(activity, new ArrayList<>(result.getItems()), new VideoSelectCallback(this));
        activity.recyclerView.setAdapter(activity.adapter);
    }
}
