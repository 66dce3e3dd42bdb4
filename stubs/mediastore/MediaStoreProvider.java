// Stand-in for the device's MediaStore (a device stands in): answers video queries for authority "media" from the video files in external storage.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.bytedeco.ffmpeg.ffprobe;
import org.bytedeco.javacpp.Loader;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Unlike Android's MediaStore, this stub ignores selection, selectionArgs and sortOrder, and
     * _ID is each file's 1-based position in this scan, so it can change between queries.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> videos = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), videos);
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int index = 0; index < videos.size(); index++) {
            File file = videos.get(index);
            Object[] row = new Object[projection.length];
            for (int column = 0; column < projection.length; column++) {
                row[column] = value(projection[column], index + 1, file);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void collect(File folder, List<File> videos) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, videos);
            } else if (file.getName().matches("(?i).*\\.(mp4|3gp|mkv|webm|mov)")) {
                videos.add(file);
            }
        }
    }

    private static Object value(String column, int id, File file) {
        switch (column) {
            case MediaStore.Video.Media._ID:
                return id;
            case MediaStore.Video.Media.DISPLAY_NAME:
                return file.getName();
            case MediaStore.Video.Media.DATA:
                return file.getAbsolutePath();
            case MediaStore.Video.Media.SIZE:
                return file.length();
            case MediaStore.Video.Media.DATE_MODIFIED:
                return file.lastModified() / 1000;
            case MediaStore.Video.Media.DURATION:
                return durationMs(file);
            case MediaStore.Video.Media.BUCKET_ID:
                return file.getParentFile().getAbsolutePath().hashCode();
            case MediaStore.Video.Media.BUCKET_DISPLAY_NAME:
                return file.getParentFile().getName();
            default:
                return null;
        }
    }

    /**
     * The container's duration as the FFmpeg project's probe reads it; 0 when it can't.
     */
    public static long durationMs(File file) {
        try {
            Process process = new ProcessBuilder(Loader.load(ffprobe.class), "-v", "error", "-show_entries",
                    "format=duration", "-of", "csv=p=0", file.getAbsolutePath()).redirectErrorStream(true).start();
            String line;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                line = reader.readLine();
            }
            process.waitFor();
            return (long) (Double.parseDouble(line.trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Unlike MediaStore, no writes happen here: insert gives null, and delete and update give 0.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
