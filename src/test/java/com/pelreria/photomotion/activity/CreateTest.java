/*
 * Drives the create flow from a photo to a saved motion video with native graphics. A generated
 * gray JPEG becomes the chosen image, the crop screen's done button yields the editor intent, and
 * the editor is built from it. One test picks an effect and a filter, saves, then decodes the MP4
 * with jcodec and samples corner pixels for the moving red circle and the green tint. The other
 * checks how taps on tiles move the selection and reach the listener.
 */
package com.pelreria.photomotion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelreria.photomotion.R;
import com.pelreria.photomotion.photoAlbum.VideoPreviewActivity;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.gallery.adapter.EffectAdapter;
import app.gallery.adapter.FilterAdapter;
import app.media.MediaFiles;
import util.PhotoSelection;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateTest {

    /**
     * A solid mid-gray 400x300 image has equal channels, so any tint from a filter or effect shows
     * as one channel pulling ahead.
     */
    private static File grayPhoto() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(128, 128, 128));
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/gray.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    private static View tile(EditorActivity editor, int listId, int position) {
        RecyclerView list = editor.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // only tiles visible after layout can be used.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static EditorActivity editorOnAPhoto() throws Exception {
        // The path goes in the static PhotoSelection field before the crop screen is built,
        // because that screen is given no intent extras.
        PhotoSelection.imagePath = grayPhoto().getAbsolutePath();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        // Idling lets work posted during setup finish before done is pressed.
        ShadowLooper.idleMainLooper();
        crop.findViewById(R.id.btn_done).performClick();
        Intent edit = shadowOf(crop).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), edit.getComponent().getClassName());
        Bitmap cropped = BitmapFactory.decodeFile(edit.getStringExtra(EditorActivity.EXTRA_PHOTO_PATH));
        // If no cropped file was written, decoding gives null and this line fails with a
        // NullPointerException; otherwise both sides must exceed 100 px.
        assertTrue(cropped.getWidth() > 100 && cropped.getHeight() > 100);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, edit).setup().get();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /**
     * Converts the whole frame from its YUV color space to RGB, then reads one pixel. jcodec
     * stores samples as signed bytes offset by 128, so adding 128 gives 0..255. For example, on a
     * frame 640 wide, pixel (20, 20) starts at index 3*(20*640+20) = 38460.
     */
    private static int[] rgb(Picture yuv, int x, int y) {
        Picture rgb = Picture.create(yuv.getWidth(), yuv.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(yuv.getColor(), ColorSpace.RGB).transform(yuv, rgb);
        int i = 3 * (y * rgb.getWidth() + x);
        byte[] data = rgb.getPlaneData(0);
        return new int[]{data[i] + 128, data[i + 1] + 128, data[i + 2] + 128};
    }

    @Test
    public void croppedPhotoWithEffectAndFilterIsSavedAsAMotionVideo() throws Exception {
        EditorActivity editor = editorOnAPhoto();
        // Effect tile 0 is already selected, so this click changes nothing; filter tile 2 gives
        // the green tint checked below.
        tile(editor, R.id.rcv_effects, 0).performClick();
        tile(editor, R.id.rcv_filters, 2).performClick();
        editor.findViewById(R.id.btn_save).performClick();

        // The save starts the preview with the file path in the video_path extra.
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        File video = new File(preview.getStringExtra("video_path"));
        assertTrue(video.getName().endsWith(".mp4"));
        // The listing holds exactly one path, the video's, so the save added this file and nothing
        // else to it.
        assertEquals(List.of(video.getAbsolutePath()), MediaFiles.getPhotoPaths(editor));

        Picture first = FrameGrab.getFrameFromFile(video, 0);
        // FRAME_COUNT - 1 is the index of the last frame.
        Picture last = FrameGrab.getFrameFromFile(video, EditorActivity.FRAME_COUNT - 1);
        assertEquals(EditorActivity.VIDEO_WIDTH, first.getWidth());
        // the red circle starts at the top left corner and ends at the bottom right one
        int[] startCorner = rgb(first, 20, 20);
        int[] startCornerLater = rgb(last, 20, 20);
        // Red is read as R above 180 and G below 100, which allows for YUV rounding.
        assertTrue(startCorner[0] > 180 && startCorner[1] < 100);
        // By the last frame the circle has left this corner, which then shows the green-tinted
        // photo with G at least 20 above R.
        assertTrue(startCornerLater[1] > startCornerLater[0] + 20);
        int[] endCorner = rgb(last, first.getWidth() - 20, first.getHeight() - 20);
        assertTrue(endCorner[0] > 180 && endCorner[1] < 100);
        // the green filter over the gray photo, where the effect never goes
        int[] filtered = rgb(first, first.getWidth() - 20, 20);
        // Green must beat both red and blue by more than 20 at the top-right corner.
        assertTrue(filtered[1] > filtered[0] + 20 && filtered[1] > filtered[2] + 20);
    }

    @Test
    public void onlyATapOnAnotherTileChangesTheSelection() throws Exception {
        EditorActivity editor = editorOnAPhoto();
        EffectAdapter effects = editor.effectAdapter;
        // Tile 0 is selected at the start, and only the selected tile has a background.
        assertEquals(0, effects.selectedPosition);
        assertNotNull(tile(editor, R.id.rcv_effects, 0).findViewById(R.id.iv_effect).getBackground());
        assertNull(tile(editor, R.id.rcv_effects, 1).findViewById(R.id.iv_effect).getBackground());

        List<Integer> chosen = new ArrayList<>();
        // The editor's listener is replaced so each reported position is recorded.
        effects.listener = (item, position) -> chosen.add(position);
        // Tapping the already selected tile reports nothing.
        tile(editor, R.id.rcv_effects, 0).performClick();
        assertEquals(List.of(), chosen);
        tile(editor, R.id.rcv_effects, 2).performClick();
        // Idling runs the adapter's rebind, so the backgrounds read below reflect the new
        // selection.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(2), chosen);
        assertEquals(2, effects.selectedPosition);
        assertNull(tile(editor, R.id.rcv_effects, 0).findViewById(R.id.iv_effect).getBackground());
        assertNotNull(tile(editor, R.id.rcv_effects, 2).findViewById(R.id.iv_effect).getBackground());

        FilterAdapter filters = editor.filterAdapter;
        // The preview bitmap is read before and after the filter tap; the pixel at (5, 5) must
        // differ with no idle in between.
        Bitmap before = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) editor.findViewById(R.id.iv_preview)).getDrawable()).getBitmap();
        tile(editor, R.id.rcv_filters, 1).performClick();
        Bitmap after = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) editor.findViewById(R.id.iv_preview)).getDrawable()).getBitmap();
        assertNotEquals(before.getPixel(5, 5), after.getPixel(5, 5));
        // resetSelection returns the selection to tile 0, and after the rebind the background
        // moves back there.
        filters.resetSelection();
        ShadowLooper.idleMainLooper();
        assertEquals(0, filters.selectedPosition);
        assertNotNull(tile(editor, R.id.rcv_filters, 0).findViewById(R.id.iv_effect).getBackground());
        assertNull(tile(editor, R.id.rcv_filters, 1).findViewById(R.id.iv_effect).getBackground());
    }
}
