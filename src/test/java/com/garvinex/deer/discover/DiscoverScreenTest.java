/*
 * Hosts the discover fragment in a bare activity against a seeded test server and checks the
 * recommends and topics it loads, then its personal and feedback taps. The fragment goes into a
 * container carrying the fragment_container id. The transaction is run at once and the server
 * settled, so presenter data and views are filled before any assertion.
 */
package com.garvinex.deer.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.garvinex.common.feedback.ConversationActivity;
import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.R;
import com.garvinex.deer.discover.presenter.DiscoverPresenter;
import com.garvinex.deer.discover.view.DiscoverFragment;
import com.garvinex.deer.main.MainSeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older discover page (nothing routes to it): it still loads its pager and topic list and opens login and the feedback conversation. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverScreenTest {

    @Test
    public void showsRecommendsAndTopicsAndAsksForLoginBeforeThePersonalPage() {
        // Started before the fragment exists so its first requests are answered from this seed.
        ApiTestServer.start(MainSeed.seed(1, 0));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(R.id.fragment_container);
        host.setContentView(container);
        DiscoverFragment fragment = new DiscoverFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        // Runs the add now instead of on a later looper pass, so getView is non-null below.
        host.getSupportFragmentManager().executePendingTransactions();
        ApiTestServer.settle();

        DiscoverPresenter presenter = (DiscoverPresenter) fragment.getPresenter();
        assertEquals(2, presenter.getTopics().size());
        assertEquals(1, presenter.getRecommends().size());
        // The pager has one page, matching the one recommend.
        assertEquals(1, ((ViewPager) fragment.getView().findViewById(R.id.view_pager)).getAdapter().getCount());
        RecyclerView topics = (RecyclerView) fragment.getView().findViewById(R.id.rcv_topics);
        assertEquals(2, topics.getAdapter().getItemCount());

        // No user is signed in during this test, so this tap starts the login screen.
        fragment.getView().findViewById(R.id.img_personal).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // runs ButterKnife's re-enable of @OnClick taps
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals("com.garvinex.deer.login.view.LoginActivity", login.getComponent().getClassName());

        fragment.getView().findViewById(R.id.txt_feedback).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent feedback = shadowOf(host).getNextStartedActivity();
        // The feedback intent must resolve to a declared activity, and an activity built from it
        // must inflate its send button.
        assertNotNull(host.getPackageManager().resolveActivity(feedback, 0));
        assertNotNull(Robolectric.buildActivity(ConversationActivity.class, feedback).setup().get().findViewById(R.id.umeng_fb_send));
    }
}
