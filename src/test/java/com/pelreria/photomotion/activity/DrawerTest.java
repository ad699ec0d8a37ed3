/*
 * Checks home's drawer menu items, the feedback screen and the tutorials screen. Each menu action
 * is fired through the NavigationView's menu, and the intent it starts is read back from
 * Robolectric's record. Rate and more apps open store links, share wraps a text intent in a
 * chooser, and feedback and privacy open their own activities. Ad config URLs go to the local
 * server before each test.
 */
package com.pelreria.photomotion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.pelreria.photomotion.LocalAdConfig;
import com.pelreria.photomotion.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Before
    public void pointAdConfigHere() throws Exception {
        LocalAdConfig.use();
    }

    private static Intent choose(MainActivity main, int itemId) {
        Menu menu = ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu();
        // performIdentifierAction runs the same selection handling as a tap on the item, here with
        // no flags.
        menu.performIdentifierAction(itemId, 0);
        // getNextStartedActivity removes the intent it returns, so each choose call sees only its
        // own; it returns null if the item started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachDrawerItemSendsItsIntentOrOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent rate = choose(main, R.id.rateus);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.pelreria.photomotion", rate.getDataString());

        Intent share = choose(main, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The shared text must carry the store link for this package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.pelreria.photomotion"));

        Intent more = choose(main, R.id.moreapps);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the developer-page path is checked; the id value is not.
        assertTrue(more.getDataString().contains("/store/apps/developer?id="));

        assertEquals(FeedBackActivity.class.getName(), choose(main, R.id.feedback).getComponent().getClassName());
        assertEquals(PrivacyPolicyActivity.class.getName(), choose(main, R.id.privicy).getComponent().getClassName());
    }

    @Test
    public void feedbackIsMailedAndAnEmptyOneRefused() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_send).performClick();
        // An empty field starts nothing and shows the feedback_empty toast instead.
        assertNull(shadowOf(feedback).getNextStartedActivity());
        assertEquals(feedback.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("More effects, please");
        feedback.findViewById(R.id.btn_send).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail has no address; its subject is the app name and its body is the typed text.
        assertEquals("mailto:", mail.getDataString());
        assertEquals(feedback.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("More effects, please", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tutorialsOpenFromHomeAndGoBackThere() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menututorial).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TutorialsActivity.class.getName(), open.getComponent().getClassName());

        TutorialsActivity tutorials = Robolectric.buildActivity(TutorialsActivity.class, open).setup().get();
        tutorials.findViewById(R.id.goto_home).performClick();
        // goto_home both finishes the tutorials screen and starts MainActivity.
        assertTrue(tutorials.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(tutorials).getNextStartedActivity().getComponent().getClassName());
    }
}
