/*
 * Robolectric tests of picking a photo. Image files written to external storage are grouped into
 * albums, an album opens its photos in a three-column grid, and a tapped photo opens CropActivity.
 * The selection travels through the static fields of PhotoSelection, which the tests read
 * directly. The second test covers refused permissions, which bring a toast and a dialog leading
 * to the app's system settings. The third covers a camera capture: cancelled, it starts nothing;
 * when the photo is kept, it goes to the crop screen.
 */
package com.pelreria.photomotion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelreria.photomotion.LocalAdConfig;
import com.pelreria.photomotion.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.gallery.adapter.AlbumAdapter;
import model.AlbumItem;
import util.PhotoSelection;

@RunWith(RobolectricTestRunner.class)
public class PickPhotoTest {

    @Before
    public void pointAdConfigHere() throws Exception {
        LocalAdConfig.use();
    }
    /**
     * The two permissions the main screen asks for. The tests grant them up front, or answer them
     * as denied in the permission test.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Writes a one-byte file at folder/name under external storage and sets its modified time to a
     * fixed base plus the given minutes. A higher minute makes a newer file; for example, minute 3
     * gives base + 180000 ms.
     */
    private static File photo(String folder, String name, int minute) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1});
        file.setLastModified(1_700_000_000_000L + minute * 60_000L);
        return file;
    }

    /**
     * Returns the view holder at that adapter position, or null if the list has not laid that row
     * out.
     */
    private static RecyclerView.ViewHolder holder(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void albumsOfTheStorageOpenTheirPhotosAndAPhotoOpensTheCrop() throws Exception {
        // In Camera, a2 (minute 3) is the newest, then a3 (minute 2), then a1 (minute 1). Trips
        // holds only b1, at minute 4.
        File a1 = photo("DCIM/Camera", "a1.jpg", 1);
        File a2 = photo("DCIM/Camera", "a2.jpg", 3);
        File a3 = photo("DCIM/Camera", "a3.png", 2);
        File b1 = photo("Pictures/Trips", "b1.jpeg", 4);
        // Documents holds only a text file, and the test expects no album for it.
        photo("Documents", "notes.txt", 5);
        // With both permissions granted, the fab opens the gallery without asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fab).performClick();
        assertTrue(main.isFinishing());
        Intent galleryIntent = shadowOf(main).getNextStartedActivity();
        GalleryListActivity gallery = Robolectric.buildActivity(GalleryListActivity.class, galleryIntent).setup().get();
        // Lets the main-looper work of loading albums finish before the list is read.
        ShadowLooper.idleMainLooper();

        RecyclerView albumsList = gallery.findViewById(R.id.rcv_gallery);
        AlbumAdapter albums = (AlbumAdapter) albumsList.getAdapter();
        assertEquals(2, albums.getItemCount());
        // Camera comes first even though Trips holds the newest file.
        AlbumItem camera = albums.albums.get(0);
        assertEquals("Camera", camera.getName());
        // The cover is the newest photo in the album, a2.
        assertEquals(a2.getAbsolutePath(), camera.getCoverPath());
        assertEquals(3, camera.getPhotos().size());
        assertEquals("Trips", albums.albums.get(1).getName());
        assertEquals(b1.getAbsolutePath(), albums.albums.get(1).getCoverPath());
        assertEquals(1, albums.albums.get(1).getPhotos().size());
        assertEquals("Camera", ((TextView) holder(gallery, R.id.rcv_gallery, 0).itemView.findViewById(R.id.tv_album_name)).getText().toString());

        holder(gallery, R.id.rcv_gallery, 0).itemView.performClick();
        // Opening an album stores its paths newest first: a2 (3), a3 (2), a1 (1).
        assertEquals(Arrays.asList(a2.getAbsolutePath(), a3.getAbsolutePath(), a1.getAbsolutePath()), PhotoSelection.albumImages);
        Intent albumIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AlbumListActivity album = Robolectric.buildActivity(AlbumListActivity.class, albumIntent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Camera", ((TextView) album.findViewById(R.id.tv_title_album_image)).getText().toString());
        RecyclerView photos = album.findViewById(R.id.rcv_album_images);
        assertEquals(3, ((GridLayoutManager) photos.getLayoutManager()).getSpanCount());
        assertEquals(3, photos.getAdapter().getItemCount());

        // Position 1 is a3, the second newest, so that is the path handed to the crop screen.
        holder(album, R.id.rcv_album_images, 1).itemView.performClick();
        Intent crop = shadowOf(album).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(a3.getAbsolutePath(), PhotoSelection.imagePath);

        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // a tap counts a second after the last
        album.findViewById(R.id.iv_back_album_image).performClick();
        assertTrue(album.isFinishing());
        // Closing the gallery clears the stored album paths and returns to MainActivity.
        gallery.findViewById(R.id.iv_close).performClick();
        assertTrue(gallery.isFinishing());
        assertTrue(PhotoSelection.albumImages.isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * No permissions are granted here, so the fab requests them with code 104. The test then
     * answers the request with both denied.
     */
    @Test
    public void refusedPermissionShowsTheSettingsDialogAndAToast() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fab).performClick();
        assertEquals(104, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(104, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.storage_permission_not_granted), ShadowToast.getTextOfLatestToast());
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        settings.findViewById(R.id.btnSetting).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The settings screen is opened for this app through a package: URI.
        assertEquals("package:" + main.getPackageName(), details.getData().toString());
    }

    /**
     * The capture intent carries an output URI from the app's file provider. A cancelled result
     * starts nothing. Once a file exists at gallery.imagePath, an OK result opens the crop screen
     * with that path and a provider URI.
     */
    @Test
    public void cameraPhotoOpensTheCrop() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        GalleryListActivity gallery = Robolectric.buildActivity(GalleryListActivity.class).setup().get();
        gallery.findViewById(R.id.Camera_btn).performClick();
        Intent capture = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals("com.pelreria.photomotion.provider",
                ((android.net.Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());

        shadowOf(gallery).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(gallery).getNextStartedActivity());

        // gallery.imagePath was set when the capture started. The test writes two bytes there to
        // stand for the taken photo.
        File shot = new File(gallery.imagePath);
        Files.write(shot.toPath(), new byte[]{1, 2});
        shadowOf(gallery).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(CropActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertEquals(shot.getAbsolutePath(), PhotoSelection.imagePath);
        assertEquals("com.pelreria.photomotion.provider", PhotoSelection.imageUri.getAuthority());
    }
}
