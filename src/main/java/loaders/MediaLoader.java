/*
 * Loads the device's videos, grouped into folders, on one background HandlerThread and hands the
 * result back on the main thread. Requests are put into queueMap under a group name, and message
 * 102 carries that name. load picks a request whose activity is still alive and uses that activity
 * to query MediaStore in read. deliver then empties the group's queue on the main looper and calls
 * each holder whose activity is alive and not finishing. Both load and deliver touch queueMap only
 * while holding the loader's monitor.
 */
package loaders;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import app.media.MediaFolder;
import app.media.MediaResult;
import app.media.MediaVideo;
import base.BaseListHolder;

/**
 * Reads the device's videos from MediaStore off the UI thread, for screens below API 30. Requests
 * wait in a queue per group; message 102 with the group name loads it, and the result goes to
 * each waiting request whose activity is still there.
 */
public class MediaLoader {

    /**
     * One loader for the whole process, so all groups share one worker thread, and a load waits
     * until the one before it ends.
     */
    public static final MediaLoader instance = new MediaLoader();

    /**
     * Group name to the requests waiting for it; a queue must be there before 102 is sent, because
     * load and deliver both read it with get.
     */
    public final Map<String, Queue<LoadRequest>> queueMap = new HashMap<>();
    public final Handler handler;

    private MediaLoader() {
        HandlerThread thread = new HandlerThread("MediaLoader");
        thread.start();
        // Any other message is consumed and ignored.
        handler = new Handler(thread.getLooper(), message -> {
            if (message.what == 102) {
                load((String) message.obj);
            }
            return true;
        });
    }

    /**
     * The first request whose activity has not been collected supplies the context for the query.
     * The query runs after the lock is released, so other threads can add requests while it is in
     * progress.
     */
    public void load(String groupName) {
        Activity activity = null;
        synchronized (this) {
            for (LoadRequest request : queueMap.get(groupName)) {
                if (request.activity.get() != null) {
                    activity = request.activity.get();
                    break;
                }
            }
        }
        // If every activity is gone, result stays null. deliver still empties the queue but calls
        // no holder.
        MediaResult result = activity == null ? null : read(activity);
        // Posting to the main looper makes onLoaded run on the UI thread, as BaseListHolder
        // expects.
        new Handler(Looper.getMainLooper()).post(() -> deliver(groupName, result));
    }

    /**
     * Every request is removed, whether or not its holder is called, including any that were added
     * while read ran. The next 102 for this group therefore starts from an empty queue.
     */
    public synchronized void deliver(String groupName, MediaResult result) {
        Queue<LoadRequest> queue = queueMap.get(groupName);
        LoadRequest request;
        while ((request = queue.poll()) != null) {
            Activity activity = request.activity.get();
            if (result != null && activity != null && !activity.isFinishing()) {
                request.holder.onLoaded(result);
            }
        }
    }

    /**
     * One pass over the cursor builds both lists. Columns are read by their position in the
     * projection: 0 id, 1 name, 2 path, 3 size, 4 modified date, 5 duration, 6 bucket id, 7 bucket
     * name. A null cursor gives empty lists with the current time.
     */
    public MediaResult read(Activity activity) {
        List<MediaFolder> folders = new ArrayList<>();
        List<MediaVideo> items = new ArrayList<>();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME},
                null, null, null);
        if (cursor == null) {
            return new MediaResult(folders, items, System.currentTimeMillis());
        }
        while (cursor.moveToNext()) {
            MediaVideo video = new MediaVideo(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getLong(3), cursor.getLong(4), cursor.getLong(5));
            items.add(video);
            MediaFolder folder = new MediaFolder();
            folder.setId(cursor.getString(6));
            folder.setName(cursor.getString(7));
            // indexOf relies on MediaFolder.equals, which MediaFolderTest shows compares id and
            // name. For example, three rows with bucket id "7" and name "Camera" make one folder
            // holding all three videos, with the first video's path as its thumb. Because a folder
            // without an id equals only itself, each row that has no bucket id gets its own
            // folder.
            int index = folders.indexOf(folder);
            if (index < 0) {
                folder.setThumb(video.getPath());
                folders.add(folder);
            } else {
                folder = folders.get(index);
            }
            folder.addItem(video);
        }
        cursor.close();
        return new MediaResult(folders, items, System.currentTimeMillis());
    }

    public static class LoadRequest {
        public final WeakReference<Activity> activity;
        public final BaseListHolder holder;

        public LoadRequest(WeakReference<Activity> activity, BaseListHolder holder) {
            this.activity = activity;
            this.holder = holder;
        }
    }
}
