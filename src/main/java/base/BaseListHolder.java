package base;

import app.media.MediaResult;

/**
 * Receives the videos that MediaLoader read, on the UI thread.
 */
public abstract class BaseListHolder {
    public abstract void onLoaded(MediaResult result);
}
