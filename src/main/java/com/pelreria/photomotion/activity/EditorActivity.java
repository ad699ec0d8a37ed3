/*
 * Decodes the cropped photo from EXTRA_PHOTO_PATH, offers three effects and three filters in two
 * horizontal lists, and redraws the preview from the middle frame whenever either selection
 * changes. Every frame comes from renderFrame, which reads the adapters' current selections, so
 * the preview and the saved video share one drawing path. Saving renders all FRAME_COUNT frames,
 * encodes them with jcodec into an MP4 in the Movies folder from MediaFiles, and opens
 * VideoPreviewActivity on the result.
 */
package com.pelreria.photomotion.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelreria.photomotion.R;
import com.pelreria.photomotion.photoAlbum.VideoPreviewActivity;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import app.gallery.adapter.EffectAdapter;
import app.gallery.adapter.FilterAdapter;
import app.media.MediaFiles;
import listener.EffectSelectListener;
import listener.FilterSelectListener;
import model.EffectItem;
import model.FilterItem;

/**
 * Shows the cropped photo with an effect and a filter to choose, and saves it as a motion video
 * in which the effect moves over the filtered photo.
 */
public class EditorActivity extends AppCompatActivity implements EffectSelectListener, FilterSelectListener {
    public static final String EXTRA_PHOTO_PATH = "photo_path";
    /**
     * Frames per second; FRAME_COUNT makes three seconds of them, 30 frames.
     */
    static final int FPS = 10;
    static final int FRAME_COUNT = 3 * FPS;
    /**
     * Video width in pixels; renderFrame derives the height from the photo's aspect ratio.
     */
    static final int VIDEO_WIDTH = 320;

    Bitmap photo;
    ImageView preview;
    EffectAdapter effectAdapter;
    FilterAdapter filterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        photo = BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_PHOTO_PATH));
        preview = findViewById(R.id.iv_preview);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_save).setOnClickListener(v -> saveVideo());
        List<EffectItem> effects = Arrays.asList(new EffectItem(R.drawable.effect_circle),
                new EffectItem(R.drawable.effect_square), new EffectItem(R.drawable.effect_diamond));
        List<FilterItem> filters = Arrays.asList(new FilterItem(R.drawable.filter_warm),
                new FilterItem(R.drawable.filter_cool), new FilterItem(R.drawable.filter_green));
        effectAdapter = new EffectAdapter(this, effects, photo, this);
        filterAdapter = new FilterAdapter(this, filters, photo, this);
        RecyclerView effectList = findViewById(R.id.rcv_effects);
        effectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectList.setAdapter(effectAdapter);
        RecyclerView filterList = findViewById(R.id.rcv_filters);
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterList.setAdapter(filterAdapter);
        // Must come after both adapters exist, because renderFrame asks them for their selected
        // items.
        updatePreview();
    }

    @Override
    public void onEffectSelected(EffectItem item, int position) {
        updatePreview();
    }

    @Override
    public void onFilterSelected(FilterItem item, int position) {
        updatePreview();
    }

    private void updatePreview() {
        // Frame 15 of 30, so t is 15/29, about 0.52, and the effect sits near the middle of its
        // path.
        preview.setImageBitmap(renderFrame(FRAME_COUNT / 2));
    }

    /**
     * The photo scaled to the video's size, the filter over all of it, and the effect a quarter
     * of the width wide, moving from the top left corner (frame 0) to the bottom right one.
     */
    Bitmap renderFrame(int frame) {
        int width = VIDEO_WIDTH;
        // Height keeps the photo's ratio, rounded to a multiple of 16 and at least 16: a 1080x1440
        // photo gives 320*1440/1080 = 426.7, /16 = 26.67, rounded to 27, times 16 = 432.
        int height = Math.max(16, Math.round(width * (float) photo.getHeight() / photo.getWidth() / 16) * 16);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // The photo is stretched to exactly width by height, then the filter is drawn over the
        // whole frame.
        canvas.drawBitmap(Bitmap.createScaledBitmap(photo, width, height, true), 0, 0, null);
        Drawable filter = getDrawable(filterAdapter.getSelectedItem().getDrawableId());
        filter.setBounds(0, 0, width, height);
        filter.draw(canvas);
        int size = width / 4;
        // t runs from 0 at frame 0 to 1 at frame 29, so the effect starts flush with the top left
        // corner and ends flush with the bottom right.
        float t = frame / (float) (FRAME_COUNT - 1);
        // With width 320 the effect is 80 wide; at frame 29 left is 240 and top is height minus
        // 80.
        int left = Math.round((width - size) * t);
        int top = Math.round((height - size) * t);
        Drawable effect = getDrawable(effectAdapter.getSelectedItem().getDrawableId());
        effect.setBounds(left, top, left + size, top + size);
        effect.draw(canvas);
        return out;
    }

    private void saveVideo() {
        File folder = MediaFiles.getVideoFolder(this);
        folder.mkdirs();
        // A millisecond timestamp in the name gives each save its own file.
        File video = new File(folder, "PhotoMotion_" + System.currentTimeMillis() + ".mp4");
        try {
            SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(video, FPS);
            for (int frame = 0; frame < FRAME_COUNT; frame++) {
                // Each frame is rendered from scratch and converted before encoding.
                encoder.encodeNativeFrame(toPicture(renderFrame(frame)));
            }
            // Completes the MP4 file once every frame is written.
            encoder.finish();
        } catch (IOException e) {
            // Removes the partial file, so MyAlbumActivity, which lists every .mp4 in the folder,
            // does not pick it up.
            video.delete();
            Toast.makeText(this, R.string.video_not_saved, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, VideoPreviewActivity.class);
        // The key VideoPreviewActivity reads for the file to play.
        intent.putExtra("video_path", video.getAbsolutePath());
        startActivity(intent);
    }

    /**
     * jcodec's RGB picture holds each channel as its value less 128.
     */
    static Picture toPicture(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Picture picture = Picture.create(width, height, ColorSpace.RGB);
        // Plane 0 holds interleaved R, G, B bytes, three per pixel, in row order, matching the
        // pixel index times 3.
        byte[] data = picture.getPlaneData(0);
        for (int i = 0; i < pixels.length; i++) {
            // Shift and mask take red out of the ARGB int, alpha is dropped, and subtracting 128
            // maps 0..255 to -128..127: red 200 becomes 72.
            data[3 * i] = (byte) (((pixels[i] >> 16) & 0xff) - 128);
            data[3 * i + 1] = (byte) (((pixels[i] >> 8) & 0xff) - 128);
            data[3 * i + 2] = (byte) ((pixels[i] & 0xff) - 128);
        }
        return picture;
    }
}
