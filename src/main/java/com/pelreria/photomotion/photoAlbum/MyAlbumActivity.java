/*
 * Lists the saved videos from MediaFiles in a two-column grid, or an empty-state image when there
 * are none, and opens VideoPreviewActivity on the tapped video.
 */
package com.pelreria.photomotion.photoAlbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelreria.photomotion.R;

import java.util.ArrayList;

import app.media.MediaFiles;

/**
 * All the saved videos, newest first; a tap previews one.
 */
public class MyAlbumActivity extends AppCompatActivity implements PhotoAlbumAdapter.OnItemClickListener {
    PhotoAlbumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rcv_my_album);
        ImageView emptyView = findViewById(R.id.iv_empty);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ArrayList<String> paths = MediaFiles.getPhotoPaths(this);
        // The adapter is handed the grid and the empty image as well, and this activity twice, as
        // context and as the OnItemClickListener below.
        adapter = new PhotoAlbumAdapter(this, this, recyclerView, emptyView);
        adapter.setPaths(paths);
        recyclerView.setAdapter(adapter);
        // Chosen once from the list read at start: no videos shows only the image, otherwise only
        // the grid.
        recyclerView.setVisibility(paths.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, VideoPreviewActivity.class);
        // The adapter turns the tapped position into a path; "video_path" is the key
        // VideoPreviewActivity reads.
        intent.putExtra("video_path", adapter.getPath(position));
        startActivity(intent);
    }
}
