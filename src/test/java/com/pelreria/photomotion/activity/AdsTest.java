/*
 * Checks ad placement against a local ad config: banners of the configured unit sized to screen
 * width on the home and album screens, no ads when the config lacks this app's entry, and the exit
 * dialog's native template filled from a hand-built NativeAd. The config arrives asynchronously
 * through Volley, so the banner checks poll the container until a child view appears. Before each
 * test the ad URLs go to the shared local server.
 */
package com.pelreria.photomotion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.pelreria.photomotion.LocalAdConfig;
import com.pelreria.photomotion.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import adconfig.AdConfigServer;
import app.ads.NativeAd;
import app.ads.NativeImage;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void pointAdConfigHere() throws Exception {
        LocalAdConfig.use();
        // Clearing the static unit id stops a value from an earlier test carrying into this one.
        MainActivity.bannerAdUnitId = null;
    }

    /** Volley answers on its own threads, then on the main looper. */
    private static void waitForChild(FrameLayout container, long millis) throws InterruptedException {
        // Polls every 50 ms and idles the main looper each time, so responses posted there are
        // delivered. At the deadline it returns without error and leaves the assertion that
        // follows to fail.
        long deadline = System.currentTimeMillis() + millis;
        while (container.getChildCount() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void bannerOfTheConfiguredUnitFillsTheScreenWidth() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout container = main.findViewById(R.id.ad_view_container);
        // Ten seconds bounds the wait for the config fetch and the banner's creation.
        waitForChild(container, 10_000);
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals("banner-unit-local", banner.getAdUnitId());
        DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        // The banner width is the screen width in dp; for example, 720 px at density 2.0 gives
        // 360.
        assertEquals((int) (metrics.widthPixels / metrics.density), banner.getAdSize().getWidth());

        // The album screen is built with an album_name extra so it has an album to show.
        AlbumListActivity album = Robolectric.buildActivity(AlbumListActivity.class,
                new android.content.Intent().putExtra("album_name", "Camera")).setup().get();
        FrameLayout albumContainer = album.findViewById(R.id.ad_view_container);
        waitForChild(albumContainer, 10_000);
        assertEquals("banner-unit-local", ((AdView) albumContainer.getChildAt(0)).getAdUnitId());
        // Once the banner is in, the album's placeholder view is hidden.
        assertEquals(View.GONE, album.findViewById(R.id.fl_adplaceholder).getVisibility());
    }

    /** The SDK takes no null ad unit id: an entry missing from the config asks for no ad. */
    @Test
    public void configWithoutTheAppsEntryLoadsNoAds() throws Exception {
        // The config holds only another app's key, so a lookup for this app finds no entry.
        File document = File.createTempFile("ads", ".json");
        Files.write(document.toPath(), "{\"other_app\": {\"banner\": \"x\"}}".getBytes());
        // try-with-resources closes this temporary server after the test; the shared one stays
        // open for the next use().
        try (AdConfigServer other = new AdConfigServer(document.toPath())) {
            LocalAdConfig.pointAt(other.url());
            // SplashActivity has its own ad URL field, so it is also built against the other
            // server before home.
            Robolectric.buildActivity(SplashActivity.class).setup();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            FrameLayout container = main.findViewById(R.id.ad_view_container);
            // The wait here is shorter because success means nothing ever arrives.
            waitForChild(container, 2_000);
            assertEquals(0, container.getChildCount());
        }
    }

    /**
     * Builds a fixed NativeAd whose star rating and icon vary per call. Advertiser, price, video
     * controller and extras are null and the image list is empty, so the template must cope with
     * absent fields.
     */
    private static NativeAd ad(Double stars, Drawable icon) {
        return new NativeAd() {
            public String getHeadline() { return "Paint Studio"; }
            public String getBody() { return "Draw on your photos"; }
            public String getCallToAction() { return "Install"; }
            public String getAdvertiser() { return null; }
            public NativeImage getIcon() {
                return new NativeImage() {
                    public Drawable getDrawable() { return icon; }
                };
            }
            public List<NativeImage> getImages() { return Collections.emptyList(); }
            public String getStore() { return "App store"; }
            public Double getStarRating() { return stars; }
            public String getPrice() { return null; }
            public VideoController getVideoController() { return null; }
            public Object getExtras() { return null; }
            public void destroy() { }
        };
    }

    @Test
    public void exitDialogShowsALoadedNativeAdInTheTemplate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ColorDrawable icon = new ColorDrawable(0xff00ff00);
        // The ad is put straight into the field without any load, so the back press shows it in
        // the exit dialog.
        main.nativeAd = ad(null, icon);
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        View template = exit.findViewById(R.id.my_template);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals("Paint Studio", ((TextView) template.findViewById(R.id.primary)).getText().toString());
        assertEquals("Draw on your photos", ((TextView) template.findViewById(R.id.body)).getText().toString());
        assertEquals("Install", ((Button) template.findViewById(R.id.cta)).getText().toString());
        assertEquals("App store", ((TextView) template.findViewById(R.id.secondary)).getText().toString());
        // With no rating, the rating bar is hidden and the store name fills the secondary line.
        assertEquals(View.GONE, template.findViewById(R.id.rating_bar).getVisibility());
        assertSame(icon, ((ImageView) template.findViewById(R.id.icon)).getDrawable());
        exit.dismiss();

        // A 4.5 rating swaps the roles: the secondary line is hidden and the bar shows 4.5, within
        // 0.01.
        main.nativeAd = ad(4.5, icon);
        main.onBackPressed();
        View rated = ShadowDialog.getLatestDialog().findViewById(R.id.my_template);
        assertEquals(View.GONE, rated.findViewById(R.id.secondary).getVisibility());
        assertEquals(4.5f, ((RatingBar) rated.findViewById(R.id.rating_bar)).getRating(), 0.01f);
    }
}
