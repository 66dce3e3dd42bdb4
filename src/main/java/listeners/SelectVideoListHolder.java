package listeners;

import base.BaseListHolder;
import beltavan.boomerate.looping.boomerangvideo.activity.SelectVideoListActivity;

/**
 * BaseListHolder that keeps the list activity for VideoSelectCallback to reach.
 */
public class SelectVideoListHolder extends BaseListHolder {
    public final SelectVideoListActivity activity;

    public SelectVideoListHolder(SelectVideoListActivity activity) {
        this.activity = activity;
    }
}
