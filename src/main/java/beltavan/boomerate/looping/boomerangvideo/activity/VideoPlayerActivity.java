/*
 * Plays one clip in a VideoView that has the platform MediaController for play, pause and seeking.
 * The clip's Uri is read from the launching intent's "videoURI" extra, and playback is requested
 * as soon as the screen is created.
 */
package beltavan.boomerate.looping.boomerangvideo.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import base.BaseActivity;
import beltavan.boomerate.looping.boomerangvideo.R;

/**
 * Plays the saved clip whose Uri comes in the "videoURI" extra.
 */
public class VideoPlayerActivity extends BaseActivity {

    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer);
        videoView = findViewById(R.id.videoView);
        // The controller is created with this activity as its context, so it attaches to this
        // screen's window.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI((Uri) getIntent().getParcelableExtra("videoURI"));
        videoView.start();
    }
}
