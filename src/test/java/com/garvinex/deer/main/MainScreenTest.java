/*
 * Robolectric tests of the main screen: the splash handoff, the unread-message badge, the tabs
 * that need a login, and restoring the selected tab. Each test runs against ApiTestServer, seeded
 * before it with three articles and three unread messages. The static helpers read the tab bar,
 * find a tab's fragment by its class-name tag, and take the class name of the next started
 * activity. A test calls MainSeed.login() before building an activity when it needs a logged-in
 * user. It calls ApiTestServer.settle() after each step that sends requests and before it asserts
 * on their results.
 */
package com.garvinex.deer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.R;
import com.garvinex.deer.bus.BusProvider;
import com.garvinex.deer.bus.event.MessageCountEvent;
import com.garvinex.deer.main.view.MainActivity;
import com.garvinex.deer.main.view.SplashActivity;
import com.garvinex.deer.util.LoginSettings;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs before every test, so each one sees a fresh server state rather than changes a previous
     * test made.
     */
    @Before
    public void seed() {
        ApiTestServer.start(MainSeed.seed(3, 3));
    }

    static TabLayout tabs(Activity activity) {
        return (TabLayout) activity.findViewById(R.id.tabs);
    }

    static Fragment fragment(MainActivity activity, String className) {
        return activity.getSupportFragmentManager().findFragmentByTag(className);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls in a row report two
     * different launches; null means nothing was started since the last call.
     */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashLoadsTheUnreadCountThenOpensTheMainScreen() {
        MainSeed.login();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ApiTestServer.settle();
        // The splash has already stored the server's unread count, 3 from the seed, before it
        // leaves.
        assertEquals(3, LoginSettings.getMessageCount());
        assertTrue(LoginSettings.isStartFromSplash());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ApiTestServer.settle();
        // Five tabs; position 0 is selected by default and shows TopicsFragment.
        assertEquals(5, tabs(activity).getTabCount());
        assertEquals(0, tabs(activity).getSelectedTabPosition());
        assertTrue(fragment(activity, "com.garvinex.deer.topics.view.TopicsFragment").isVisible());
        TextView badge = (TextView) activity.findViewById(R.id.txt_message_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void badgeShows99PlusAndHidesAtZero() {
        MainSeed.login();
        // 120 is above 99, so the badge caps its text at "99+" instead of showing the number.
        LoginSettings.setMessageCount(120);
        LoginSettings.setForceUpdate(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update check ran (Umeng stand-in: nothing offered) and cleared the forced-update flag.
        assertFalse(LoginSettings.isForceUpdate());
        TextView badge = (TextView) activity.findViewById(R.id.txt_message_count);
        assertEquals("99+", badge.getText().toString());

        LoginSettings.setMessageCount(7);
        // The badge follows MessageCountEvent posts on the bus; each step stores the count and
        // then posts the same value.
        BusProvider.getBus().post(new MessageCountEvent(7));
        assertEquals("7", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        LoginSettings.setMessageCount(0);
        BusProvider.getBus().post(new MessageCountEvent(0));
        // A count of zero hides the badge with GONE instead of showing "0".
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void gatedTabsGoThroughLoginAndSelectTheTabOnReturn() {
        // No login here, so tabs 2, 3 and 4 are gated.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult login = null;
        // Each pass starts LoginActivity with request code 10 and the wanted position in
        // extra_position, while the bar stays on tab 0. The loop leaves login holding the last
        // request, position 3, which is the result delivered below.
        for (int position : new int[]{2, 4, 3}) {
            tabs(activity).getTabAt(position).select();
            login = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals("com.garvinex.deer.login.view.LoginActivity", login.intent.getComponent().getClassName());
            assertEquals(10, login.requestCode);
            assertEquals(position, login.intent.getIntExtra("extra_position", -1));
            assertEquals(0, tabs(activity).getSelectedTabPosition());
        }

        MainSeed.login();
        // LoginActivity hands its launching intent back.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, login.intent);
        ApiTestServer.settle();
        // The position carried in the returned intent, 3, is selected once the login result
        // arrives, and TopicsFragment is hidden instead of removed.
        assertEquals(3, tabs(activity).getSelectedTabPosition());
        assertTrue(fragment(activity, "com.garvinex.deer.notification.view.NotificationFragment").isVisible());
        assertTrue(fragment(activity, "com.garvinex.deer.topics.view.TopicsFragment").isHidden());

        // Logged in, "+" opens the editor and leaves the tab as it was.
        tabs(activity).getTabAt(2).select();
        assertEquals("com.garvinex.deer.publish.view.ArticleEditActivity", next(activity));
        // When logged in, tab 2 starts the editor instead of switching pages, so the selection
        // stays on 3.
        assertEquals(3, tabs(activity).getSelectedTabPosition());
    }

    @Test
    public void selectedTabSurvivesRecreationAndExtraPositionSelectsATab() {
        MainSeed.login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Tab 1 is selected before recreation, so the restored state is what the asserts after
        // recreate() check.
        tabs(controller.get()).getTabAt(1).select();
        ApiTestServer.settle();

        controller.recreate();
        ApiTestServer.settle();
        MainActivity activity = controller.get();
        // Held before the personal page comes in: that page has a TabLayout of its own with the same id.
        TabLayout tabs = tabs(activity);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(fragment(activity, "com.garvinex.deer.explore.view.ExploreFragment").isVisible());
        assertFalse(fragment(activity, "com.garvinex.deer.topics.view.TopicsFragment").isVisible());

        // Delivering a new intent to the live activity with extra_position 4 selects that tab
        // without rebuilding the activity.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("extra_position", 4));
        // Runs the work the new intent posted to the main looper before settling the server calls.
        shadowOf(Looper.getMainLooper()).idle();
        ApiTestServer.settle();
        // The TabLayout held from before is read, so the main bar is checked and not the personal
        // page's own bar.
        assertEquals(4, tabs.getSelectedTabPosition());
        assertTrue(fragment(activity, "com.garvinex.deer.personal.view.PersonalFragment").isVisible());
    }
}
