/*
 * Loads the photo at PhotoSelection.imagePath, shrunk by decodePhoto, into a crop view. Done
 * writes the crop to cache/cropped.png and starts EditorActivity with that path in
 * EXTRA_PHOTO_PATH. If the photo cannot be decoded, a toast shows and the screen closes before any
 * crop is possible.
 */
package com.pelreria.photomotion.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.edmodo.cropper.CropImageView;
import com.pelreria.photomotion.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import util.PhotoSelection;

/**
 * Crops the photo held in PhotoSelection and hands the cropped picture to the editor.
 */
public class CropActivity extends AppCompatActivity {
    /**
     * Upper bound in pixels for the longer side of the decoded photo.
     */
    private static final int MAX_SIDE = 1080;
    CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropImageView = findViewById(R.id.crop_view);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_done).setOnClickListener(v -> openEditor());
        Bitmap photo = decodePhoto(PhotoSelection.imagePath);
        if (photo == null) {
            Toast.makeText(this, R.string.photo_not_readable, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropImageView.setImageBitmap(photo);
    }

    /**
     * Decodes the photo at most MAX_SIDE pixels on its longer side, halving until it fits.
     */
    static Bitmap decodePhoto(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and returns no bitmap, so the size is
        // known before any pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Integer division: a 4000x3000 photo gives 4000/1 and 4000/2=2000, both over 1080, then
        // 4000/4=1000, so inSampleSize 4 and about 1000x750. If the file cannot be read the sizes
        // are -1, the loop never runs, and the second decode's null reaches onCreate.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private void openEditor() {
        // Same file name each time, so a new crop overwrites the previous one before the editor
        // reads it by path.
        File cropped = new File(getCacheDir(), "cropped.png");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.photo_not_readable, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, EditorActivity.class);
        intent.putExtra(EditorActivity.EXTRA_PHOTO_PATH, cropped.getAbsolutePath());
        startActivity(intent);
    }
}
