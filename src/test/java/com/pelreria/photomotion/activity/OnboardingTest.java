/*
 * Robolectric tests of the intro flow. The first test pages through the intro with the next button
 * until the go button appears, then checks that go opens the main screen and that a later launch
 * skips the intro. The second test measures IntroVideoView in each scale mode, using a 1080x608
 * video inside a 1080x1920 box. The third checks that serif text measures the same as the bundled
 * Open Sans font. Native graphics mode makes Paint measure real glyph widths, and the font test
 * depends on that.
 */
package com.pelreria.photomotion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.pelreria.photomotion.ManifestProviders;
import com.pelreria.photomotion.LocalAdConfig;
import com.pelreria.photomotion.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingTest {

    @Before
    public void pointAdConfigHere() throws Exception {
        LocalAdConfig.use();
    }

    /**
     * Returns the index of the dot whose background was inflated from slideactive, or -1 when none
     * was. If several dots match, the last one wins. For example, with four dots and the third
     * active, it returns 2.
     */
    private static int activeDot(ViewGroup dots) {
        int active = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            // The Robolectric drawable shadow records the resource id the drawable was loaded
            // from, so the check does not depend on comparing bitmaps.
            if (shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.slideactive) {
                active = i;
            }
        }
        return active;
    }

    @Test
    public void introStepsThroughFourPagesThenGoesHomeAndIsSkippedLater() throws Exception {
        ManifestProviders.install();
        // setup() drives the activity through create, start, resume and becoming visible, which is
        // what lets the foreground log entry below appear.
        IntroscreenActivity intro = Robolectric.buildActivity(IntroscreenActivity.class).setup().get();
        // the app came to the foreground: the app-open manager's onStart ran
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(log -> log.msg.equals("onStart")));
        ViewPager pager = intro.findViewById(R.id.view_pager);
        ViewGroup dots = intro.findViewById(R.id.layoutdoots);
        // With four pages, three clicks on the next button move the pager through pages 0, 1, 2
        // and 3. The loop checks each of the first three pages before its click.
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            assertEquals(4, dots.getChildCount());
            assertEquals(page, activeDot(dots));
            // The go button stays hidden on every page before the last.
            assertEquals(View.GONE, intro.findViewById(R.id.btngo).getVisibility());
            intro.findViewById(R.id.btn_in).performClick();
            // Advancing the main looper by a second lets work posted by the click run before the
            // next page is checked.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            pager.computeScroll(); // the frame that a device draws once the smooth scroll has run
        }
        assertEquals(3, pager.getCurrentItem());
        assertEquals(3, activeDot(dots));
        // On the last page the two buttons swap: next is hidden and go is the way out.
        assertEquals(View.GONE, intro.findViewById(R.id.btn_in).getVisibility());
        intro.findViewById(R.id.btngo).performClick();
        assertTrue(intro.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        // App state persists within one test, so this second launch sees a finished intro. Running
        // only create() is already enough for it to finish and start MainActivity.
        IntroscreenActivity again = Robolectric.buildActivity(IntroscreenActivity.class).create().get();
        assertTrue(again.isFinishing());
        Intent home = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    /**
     * Builds an IntroVideoView with the given videoScaleMode attribute. It writes 1080x608 into
     * VideoView's private video size fields, as if a video had been opened, then measures with
     * exact 1080x1920 specs and lays the view out in that box.
     */
    private static IntroVideoView measuredVideo(String scaleMode) throws Exception {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.videoScaleMode, scaleMode).build();
        IntroVideoView view = new IntroVideoView(RuntimeEnvironment.getApplication(), attrs);
        // Robolectric runs the real framework VideoView class, so these private fields exist and
        // can be set by reflection.
        Field videoWidth = android.widget.VideoView.class.getDeclaredField("mVideoWidth");
        Field videoHeight = android.widget.VideoView.class.getDeclaredField("mVideoHeight");
        videoWidth.setAccessible(true);
        videoHeight.setAccessible(true);
        videoWidth.setInt(view, 1080);
        videoHeight.setInt(view, 608);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    @Test
    public void introVideoViewCropsToFillTakesTheGivenSizeOrKeepsItsOwn() throws Exception {
        // Crop keeps the aspect ratio and fills the height. Width is 1920 * 1080 / 608 = 3410.5,
        // truncated to 3410. Left is (1080 - 3410) / 2 = -1165, which centres the overflow.
        IntroVideoView crop = measuredVideo("cropToFill");
        assertEquals(1920, crop.getMeasuredHeight());
        assertEquals(3410, crop.getMeasuredWidth());
        assertEquals(-1165, crop.getLeft());

        // Fill takes the given size exactly, even though that stretches the video's aspect ratio.
        IntroVideoView fill = measuredVideo("fill");
        assertEquals(1080, fill.getMeasuredWidth());
        assertEquals(1920, fill.getMeasuredHeight());
        assertEquals(0, fill.getLeft());

        // With no scale mode, the view keeps the video's own 1080x608 size.
        IntroVideoView none = measuredVideo("none");
        assertEquals(1080, none.getMeasuredWidth());
        assertEquals(608, none.getMeasuredHeight());
    }

    /**
     * Serif text has to measure like Open Sans from the assets. Monospace is the control: it shows
     * the measurement really changes with the font.
     */
    @Test
    public void serifTextGetsTheAppFont() {
        Paint openSans = new Paint();
        openSans.setTypeface(Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(), "fonts/OpenSans-Regular.ttf"));
        Paint serif = new Paint();
        serif.setTypeface(Typeface.create("serif", Typeface.NORMAL));
        Paint monospace = new Paint();
        monospace.setTypeface(Typeface.MONOSPACE);
        String text = "Photo Motion makes videos";
        // 0.001 is the tolerance in pixels for the float widths.
        assertEquals(openSans.measureText(text), serif.measureText(text), 0.001f);
        assertNotEquals(openSans.measureText(text), monospace.measureText(text), 0.001f);
    }
}
