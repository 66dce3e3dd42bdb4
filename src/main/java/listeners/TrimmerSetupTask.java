package listeners;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

import beltavan.boomerate.looping.boomerangvideo.activity.VideoTrimmerActivity;

/**
 * Off the UI thread: reads the clip's duration and eight frames spread over it. Then, on the UI
 * thread, shows the frames, sets both bars over the duration and keeps the trim times in step
 * with the range bar: its lower value in startTimeMs, its upper one in endTimeMs.
 */
public class TrimmerSetupTask implements Runnable {
    public final VideoTrimmerActivity activity;

    public TrimmerSetupTask(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(activity.path);
        long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        Bitmap[] frames = new Bitmap[activity.thumbnails.length];
        for (int index = 0; index < frames.length; index++) {
            frames[index] = retriever.getFrameAtTime(duration * 1000 * index / frames.length);
        }
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int index = 0; index < frames.length; index++) {
                    activity.thumbnails[index].setImageBitmap(frames[index]);
                }
                activity.tvDuration.setText(format(duration));
                activity.controller_seek.setMinValue(0).setMaxValue(duration).apply();
                activity.rangeSeekbar.setMinValue(0).setMaxValue(duration).setMinStartValue(0).setMaxStartValue(duration).apply();
                activity.rangeSeekbar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> {
                    activity.startTimeMs = minValue.longValue();
                    activity.endTimeMs = maxValue.longValue();
                    activity.tvProgress.setText(format(activity.startTimeMs));
                    activity.tvselectedDuration.setText(format(activity.endTimeMs - activity.startTimeMs));
                });
            }
        });
    }

    /**
     * Minutes and seconds through the activity's formatter, which is emptied first.
     */
    public String format(long timeMs) {
        long seconds = timeMs / 1000;
        activity.formatBuilder.setLength(0);
        return activity.formatter.format("%02d:%02d", seconds / 60, seconds % 60).toString();
    }
}
