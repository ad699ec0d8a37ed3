/*
 * Plays the file path passed in the intent through a VideoView, restarts the player each time
 * playback ends, and closes on back.
 */
package com.pelreria.photomotion.photoAlbum;

import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelreria.photomotion.R;

/**
 * Plays the video named by the "video_path" extra, in a loop.
 */
public class VideoPreviewActivity extends AppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        videoView = findViewById(R.id.video_view);
        // Reached from EditorActivity after a save and from MyAlbumActivity on a tap, both with
        // this extra.
        videoView.setVideoPath(getIntent().getStringExtra("video_path"));
        videoView.setOnCompletionListener(mp -> mp.start());
        videoView.start();
    }
}
