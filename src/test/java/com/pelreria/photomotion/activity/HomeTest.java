/*
 * Covers the home screen, with a media scanner shadow that answers every scan. It checks the
 * saved-video list and its placeholder, the timed slide pager and its dots, and that the slide
 * timer thread ends on destroy. It also covers deleting and sharing a video from its options
 * dialog, back handling with the drawer and exit dialog, and removal of leftover local files once
 * storage permission is granted. Videos are made with SavedVideos before home() builds the
 * activity that lists them.
 */
package com.pelreria.photomotion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelreria.photomotion.MediaScannerThatAnswers;
import com.pelreria.photomotion.LocalAdConfig;
import com.pelreria.photomotion.R;
import com.pelreria.photomotion.SavedVideos;
import com.pelreria.photomotion.photoAlbum.VideoPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaScannerThatAnswers.class)
public class HomeTest {

    @Before
    public void pointAdConfigHere() throws Exception {
        LocalAdConfig.use();
    }

    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work posted during setup, such as filling the list, before the test
        // reads any views.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The frames that a device draws while a view slides into place. */
    static void settle(View view) {
        // One second of looper time lets a slide's posted steps run. computeScroll then applies
        // the scroller's position, and a last idle runs whatever that posts.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        view.computeScroll();
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.recycler_View);
    }

    private static View row(MainActivity main, int position) {
        // This gives null, and so a NullPointerException, for a row that is not laid out.
        return list(main).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Dialog chooseDelete(MainActivity main, int position) {
        // The options button opens a dialog whose delete entry opens a second, confirming dialog,
        // and that one is returned.
        row(main, position).findViewById(R.id.options).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_layout).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void savedVideosShowNewestFirstTwoAtMostAndOpenThePreview() throws Exception {
        assertEquals(View.VISIBLE, home().findViewById(R.id.back_image).getVisibility());

        // The files are one minute apart, so c.mp4 is the newest and a.mp4 the oldest.
        File[] videos = SavedVideos.make(RuntimeEnvironment.getApplication(), "a.mp4", "b.mp4", "c.mp4");
        MainActivity main = home();
        assertEquals(View.GONE, main.findViewById(R.id.back_image).getVisibility());
        assertEquals(View.VISIBLE, list(main).getVisibility());
        // Three files exist but only two rows show, so the list stops at two.
        assertEquals(2, list(main).getAdapter().getItemCount());
        row(main, 0).performClick();
        // The preview is read from the application's shadow, since that is where this start is
        // recorded.
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Newest first: row 0 is c.mp4, row 1 is b.mp4, and a.mp4 is not shown.
        assertEquals(videos[2].getAbsolutePath(), preview.getStringExtra("video_path"));
        row(main, 1).performClick();
        assertEquals(videos[1].getAbsolutePath(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("video_path"));
        // The date uses day-month-year with a trailing comma, formatted in the US locale.
        assertEquals(new java.text.SimpleDateFormat("dd-MM-yyyy,", java.util.Locale.US).format(videos[2].lastModified()),
                ((TextView) row(main, 0).findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void slidesMoveOnEveryThreeSecondsWithTheirDots() throws Exception {
        MainActivity main = home();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.view_pager);
        android.view.ViewGroup dots = main.findViewById(R.id.layoutdoots);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // Polls for up to ten seconds of wall time, idling the looper so the page change the timer
        // posts is applied.
        long deadline = System.currentTimeMillis() + 10_000;
        while (pager.getCurrentItem() != 1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100); // the slide timer runs in real time
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, pager.getCurrentItem());
        // The active dot and the others are told apart by the drawable resource each background
        // was made from.
        assertEquals(R.drawable.slideactive, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.slideview, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
    }

    @Test
    public void slideTimerEndsWithTheHomeScreen() throws Exception {
        // This snapshot lets the timer be found as a new thread with the default Timer- name
        // prefix of java.util.Timer.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("Timer-"))
                .findFirst().get();
        // join returns after two seconds at most, so isAlive decides whether destroying home ended
        // the timer.
        controller.pause().stop().destroy();
        timer.join(2_000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void deleteAsksFirstAndTheLastOneGoneShowsThePlaceholder() throws Exception {
        File[] videos = SavedVideos.make(RuntimeEnvironment.getApplication(), "a.mp4", "b.mp4");
        MainActivity main = home();

        // Row 0 is the newer b.mp4, videos[1]; answering no closes the confirmation and leaves the
        // file in place.
        Dialog ask = chooseDelete(main, 0);
        ask.findViewById(R.id.btn_no).performClick();
        assertFalse(ask.isShowing());
        assertTrue(videos[1].exists());

        // Answering yes deletes the newest file, leaving one row and a list that is still visible.
        chooseDelete(main, 0).findViewById(R.id.btn_yes).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(videos[1].exists());
        assertEquals(1, list(main).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list(main).getVisibility());

        // Deleting the last file hides the list and brings back the back_image placeholder.
        chooseDelete(main, 0).findViewById(R.id.btn_yes).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(videos[0].exists());
        assertEquals(0, list(main).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.back_image).getVisibility());
        assertEquals(View.GONE, list(main).getVisibility());
    }

    @Test
    public void shareSendsTheVideoThroughAChooser() throws Exception {
        File[] videos = SavedVideos.make(RuntimeEnvironment.getApplication(), "a.mp4");
        MainActivity main = home();
        row(main, 0).findViewById(R.id.options).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareLinearLayout).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.fromFile(videos[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backClosesTheDrawerElseAsksToExit() {
        MainActivity main = home();
        // The drawer is taken as the NavigationView's parent.
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.navigation_view).getParent();
        main.findViewById(R.id.menu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // With the drawer open, back only closes it and does not finish home.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Without a loaded native ad, the exit dialog's template is hidden.
        assertEquals(View.GONE, exit.findViewById(R.id.my_template).getVisibility());
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(main.isFinishing());
        // Confirming the exit finishes home and starts the device home screen through ACTION_MAIN
        // with CATEGORY_HOME.
        Intent launcher = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void startWithStoragePermissionEmptiesTheLocalStore() throws Exception {
        // One leftover sits in the localStore directory from getDir and one in filesDir; both are
        // created fresh, so createNewFile must return true.
        File store = RuntimeEnvironment.getApplication().getDir("localStore", 0);
        File leftover = new File(store, "old.tmp");
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "old.tmp");
        assertTrue(leftover.createNewFile());
        assertTrue(file.createNewFile());
        home();
        // Without READ_EXTERNAL_STORAGE, home leaves the store untouched.
        assertTrue(leftover.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once the permission is granted, a newly built home deletes both leftovers.
        home();
        assertFalse(leftover.exists());
        assertFalse(file.exists());
    }
}
