/*
 * Runs the launch path end to end on a 360x640 dp xhdpi screen with native graphics. It finds
 * whichever activity the manifest registers for the launcher and lets the main looper run the
 * splash timer. Each intent the previous screen started is used to build the next activity, and
 * the test pages through the intro with its next button until home shows its placeholder image.
 * setUp must run before any activity is built, and a PNG of each screen is written along the way.
 */
package com.pelreria.photomotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.pelreria.photomotion.activity.IntroscreenActivity;
import com.pelreria.photomotion.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start: the launcher's splash, after 5 s the intro, its four pages, then home; each screen as a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    @Before
    public void setUp() throws Exception {
        // The ad config URLs are static fields, so they are pointed at the local server before any
        // activity reads them.
        LocalAdConfig.use();
        // Robolectric does not create manifest providers, so libraries that initialise from a
        // provider would be uninitialised when the activities below are built.
        ManifestProviders.install();
    }

    @Test
    public void launcherReachesHomeThroughSplashAndIntro() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is resolved rather than named, so the test follows the manifest;
        // get(0) throws if nothing matches.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        // The class named in the manifest is loaded by reflection and must be an Activity
        // subclass.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();
        Screens.save(splash, "1-splash"); // the first frame starts the titles' animation
        // Two seconds in is still short of the splash delay, so the second shot catches the titles
        // mid-animation and the splash must not be finishing yet.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Screens.save(splash, "1-splash");
        assertFalse(splash.isFinishing());

        // Three more seconds bring the total to five, past the delay, so the splash finishes and
        // records the intro intent.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records started intents, so the next activity is built from the
        // recorded one.
        IntroscreenActivity intro = Robolectric.buildActivity(IntroscreenActivity.class, next).setup().get();
        View nextButton = intro.findViewById(R.id.btn_in);
        // Three clicks move from page 1 to page 4; each page is saved before its click, and the
        // one-second idle lets the page change run.
        for (int page = 0; page < 3; page++) {
            Screens.save(intro, "2-intro-" + (page + 1));
            nextButton.performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        Screens.save(intro, "2-intro-4");
        View goButton = intro.findViewById(R.id.btngo);
        // The go button is expected to be visible once the fourth page is showing.
        assertEquals(View.VISIBLE, goButton.getVisibility());
        goButton.performClick();

        Intent home = shadowOf(intro).getNextStartedActivity();
        // The destination is checked before it is built, so a wrong target fails here instead of
        // inside MainActivity.
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.save(main, "3-home");
        // No saved videos exist in this test, so home shows the back_image placeholder.
        assertEquals(View.VISIBLE, main.findViewById(R.id.back_image).getVisibility());
    }
}
