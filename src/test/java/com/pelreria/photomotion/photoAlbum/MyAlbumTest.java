/*
 * Robolectric tests of the saved-videos screen. See all on the main screen opens MyAlbumActivity,
 * which lists every video SavedVideos.make created with the newest first. A tap passes the path as
 * the video_path extra to VideoPreviewActivity, which plays it. Delete asks in a dialog: no keeps
 * the file, yes removes it. Once the last video is gone, the list is hidden and a placeholder is
 * shown.
 */
package com.pelreria.photomotion.photoAlbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelreria.photomotion.LocalAdConfig;
import com.pelreria.photomotion.R;
import com.pelreria.photomotion.SavedVideos;
import com.pelreria.photomotion.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyAlbumTest {

    @Before
    public void pointAdConfigHere() throws Exception {
        LocalAdConfig.use();
    }

    /**
     * Builds the screen, then idles the main looper so the video list has loaded before a test
     * reads it.
     */
    private static MyAlbumActivity album() {
        MyAlbumActivity album = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return album;
    }

    /**
     * Finds the view with the given id inside the list row at that adapter position.
     */
    private static View item(MyAlbumActivity album, int position, int id) {
        RecyclerView list = album.findViewById(R.id.rcv_my_album);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void seeAllListsEveryVideoNewestFirstAndATapPlaysIt() throws Exception {
        // The test expects the last file made, videos[2], at the top and the first, videos[0], at
        // the bottom.
        File[] videos = SavedVideos.make(RuntimeEnvironment.getApplication(), "a.mp4", "b.mp4", "c.mp4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.see_all).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAlbumActivity.class.getName(), open.getComponent().getClassName());

        MyAlbumActivity album = Robolectric.buildActivity(MyAlbumActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(3, ((RecyclerView) album.findViewById(R.id.rcv_my_album)).getAdapter().getItemCount());
        assertEquals(View.GONE, album.findViewById(R.id.iv_empty).getVisibility());
        item(album, 0, R.id.thumbnail).performClick();
        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(videos[2].getAbsolutePath(), preview.getStringExtra("video_path"));
        item(album, 2, R.id.thumbnail).performClick();
        assertEquals(videos[0].getAbsolutePath(), shadowOf(album).getNextStartedActivity().getStringExtra("video_path"));

        VideoPreviewActivity player = Robolectric.buildActivity(VideoPreviewActivity.class, preview).setup().get();
        VideoView videoView = player.findViewById(R.id.video_view);
        assertEquals(videos[2].getAbsolutePath(), shadowOf(videoView).getVideoPath());
        // The preview starts playing as soon as it is set up.
        assertTrue(videoView.isPlaying());
        player.findViewById(R.id.btn_back).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void deleteAsksFirstAndTheLastOneGoneShowsThePlaceholder() throws Exception {
        File[] videos = SavedVideos.make(RuntimeEnvironment.getApplication(), "a.mp4", "b.mp4");
        MyAlbumActivity album = album();

        // With two videos, position 1 is videos[0], the older one at the bottom.
        item(album, 1, R.id.Delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_no).performClick();
        // No closes the dialog and leaves the file in place.
        assertFalse(ask.isShowing());
        assertTrue(videos[0].exists());

        item(album, 1, R.id.Delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Idling lets the deletion and the list update finish before the file and the count are
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(videos[0].exists());
        assertTrue(videos[1].exists());
        assertEquals(1, ((RecyclerView) album.findViewById(R.id.rcv_my_album)).getAdapter().getItemCount());
        assertEquals(View.GONE, album.findViewById(R.id.iv_empty).getVisibility());

        item(album, 0, R.id.Delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(videos[1].exists());
        // Deleting the last video shows the placeholder and hides the list.
        assertEquals(View.VISIBLE, album.findViewById(R.id.iv_empty).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.rcv_my_album).getVisibility());
    }
}
