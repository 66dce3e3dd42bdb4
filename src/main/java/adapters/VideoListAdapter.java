/*
 * Shows a list of videos in a RecyclerView, one row per video with its thumbnail, name and
 * duration. Each row is inflated from item_video, and VideoHolder looks up its three views once.
 * onBindViewHolder fills them for a position: Glide loads the thumbnail from the file path, and
 * the duration is written as minutes and seconds. A tap on a row passes that row's path to the
 * listener. The adapter keeps the list it was given and reads its size on each getItemCount call.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

import app.media.MediaVideo;
import beltavan.boomerate.looping.boomerangvideo.R;
import beltavan.boomerate.looping.boomerangvideo.activity.SelectVideoListActivity;

/**
 * One row per video: thumbnail, name and duration; a tap hands the video's path on.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {

    /**
     * Receives the path of the tapped video; it is called on the UI thread from the row's click
     * listener.
     */
    public interface OnVideoSelectedListener {
        void onVideoSelected(String path);
    }

    public final SelectVideoListActivity activity;
    public final ArrayList<MediaVideo> videos;
    public final OnVideoSelectedListener listener;

    public VideoListAdapter(SelectVideoListActivity activity, ArrayList<MediaVideo> videos, OnVideoSelectedListener listener) {
        this.activity = activity;
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(activity).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        MediaVideo video = videos.get(position);
        Glide.with(activity).load(video.getPath()).into(holder.thumbnail);
        holder.title.setText(video.getName());
        // Whole seconds, with leftover milliseconds dropped; for example, 125999 becomes 125,
        // which prints as "02:05". From 6000 seconds up, the minutes take three digits, as in
        // "100:00".
        long seconds = video.getDuration() / 1000;
        holder.duration.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        // The lambda captures this position's video. A recycled holder is given a new click
        // listener on each bind, so a tap never reports the row that was shown there before.
        holder.itemView.setOnClickListener(view -> listener.onVideoSelected(video.getPath()));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Holds the three views of one inflated row so that binds do not have to look them up again.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView title;
        public final TextView duration;

        public VideoHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            title = view.findViewById(R.id.title);
            duration = view.findViewById(R.id.duration);
        }
    }
}
