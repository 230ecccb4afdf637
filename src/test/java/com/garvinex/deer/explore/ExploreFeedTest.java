/*
 * Exercises the explore feed as the main screen's second tab shows it, against a test server
 * seeded with six articles. openExplore builds MainActivity, selects tab 1, settles the server and
 * finds the fragment by its class-name tag. It then forces a 1080 by 6000 layout so every card has
 * a view holder. card maps an adapter position to its item view: position 0 is the banner, so
 * content index i sits at i + 1. tap and doubleTap build touch sequences by hand, and online
 * config values set by a test are cleared after it.
 */
package com.garvinex.deer.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.R;
import com.garvinex.deer.contentdetail.presenter.ActionType;
import com.garvinex.deer.explore.presenter.ExplorePresenter;
import com.garvinex.deer.explore.view.ExploreFragment;
import com.garvinex.deer.main.MainSeed;
import com.garvinex.deer.main.view.MainActivity;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.util.LoginSettings;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExploreFeedTest {

    private MainActivity activity;
    private ExploreFragment fragment;
    private RecyclerView list;

    @Before
    public void seed() {
        // Every test starts from this seed; the cover test restarts the server with an altered
        // copy of it.
        ApiTestServer.start(MainSeed.seed(6, 0));
    }

    @After
    public void noAd() {
        // Clears the ad position after each test so an ad configured by one test cannot reach the
        // next.
        MobclickAgent.setConfigParams("explore_activity_ad_position", null);
    }

    /** Starts the main screen as the app does and switches to the discover-labelled tab. */
    private void openExplore() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        ApiTestServer.settle();
        fragment = (ExploreFragment) activity.getSupportFragmentManager().findFragmentByTag(ExploreFragment.class.getName());
        list = (RecyclerView) fragment.getView().findViewById(R.id.rcv_content);
        layout();
    }

    private void layout() {
        // Measures the whole window, not just the list, so the fragment's views get a real size.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        // The tall window lays out every card of the first page. Tests call this again after data
        // changes so that card finds fresh holders.
        root.layout(0, 0, 1080, 6000);
    }

    private ExplorePresenter presenter() {
        return (ExplorePresenter) fragment.getPresenter();
    }

    private View card(int adapterPosition) {
        // Throws if the position has no laid-out holder, which is why tests lay out again before
        // reading a card.
        return list.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    private static void tap(View view, long time) {
        // Down and up 40 ms apart at the same point make one tap; both events are dispatched
        // straight to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void doubleTap(View view) {
        long now = SystemClock.uptimeMillis();
        tap(view, now);
        // The second tap starts 120 ms after the first, close enough for the pair to count as a
        // double tap.
        tap(view, now + 120);
    }

    @Test
    public void feedShowsTheBannerAndTheArticleCardsWithoutDuplicates() {
        openExplore();
        assertEquals(1, presenter().getTopics().size());
        assertEquals(10, presenter().getTopics().get(0).getId());
        View banner = card(0);
        // The banner spans both columns of the two-column staggered grid.
        assertTrue(((StaggeredGridLayoutManager.LayoutParams) banner.getLayoutParams()).isFullSpan());
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());

        // Load more (as scrolling near the end does) until paging stops: random batches repeat the
        // six articles, so the pages after the first bring nothing new and the second such page ends it.
        for (int i = 0; i < 5 && !fragment.isEnd(); i++) {
            fragment.loadMore();
            ApiTestServer.settle();
        }
        // Paging ended within five rounds, and the six articles are each kept once, checked by
        // list size and by distinct ids.
        assertTrue(fragment.isEnd());
        Set<Long> ids = new HashSet<>();
        for (TopicDetail article : presenter().getArticles()) ids.add(article.getId());
        assertEquals(6, presenter().getArticles().size());
        assertEquals(6, ids.size());

        TopicDetail first = presenter().getArticles().get(0);
        layout();
        String text = ((TextView) card(1).findViewById(R.id.txt_desc)).getText().toString();
        // The card text is the title and the content joined with a full-width colon.
        assertEquals(first.getTitle() + "：" + first.getContent(), text);
        // The like-hint panel stays hidden on an ordinary start.
        assertEquals(View.GONE, card(1).findViewById(R.id.card_view_up_tips).getVisibility());

        banner.performClick();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        // Tapping the banner opens the lab topic screen.
        assertEquals("com.garvinex.deer.lab.view.LabTopicContentActivity", topic.getComponent().getClassName());
    }

    @Test
    public void likeHintCardComesOnTheSecondPageAfterASplashStart() {
        // Marks this start as coming from the splash screen, which is what makes the second page
        // carry the like-hint card.
        LoginSettings.setStartFromSplash(true);
        openExplore();
        fragment.loadMore();
        ApiTestServer.settle();
        List<TopicDetail> articles = presenter().getArticles();
        // The entry after the first six is the hint, flagged as deleted; at adapter position 7 it
        // shows the hint panel and hides the card.
        assertTrue(articles.get(6).isDeleted());
        // One load-more has run, and the stored count records it.
        assertEquals(1, LoginSettings.getExploreLoadMoreCount());
        layout();
        View hint = card(7);
        assertEquals(View.VISIBLE, hint.findViewById(R.id.card_view_up_tips).getVisibility());
        assertEquals(View.GONE, hint.findViewById(R.id.card_view).getVisibility());
    }

    @Test
    public void doubleTapLikesAtOnceAndOnTheServer() {
        // Signed in before the feed opens, so the double tap likes directly instead of asking for
        // login.
        MainSeed.login();
        openExplore();
        TopicDetail article = presenter().getArticles().get(0);
        int ups = article.getUpUserNum();
        doubleTap(card(1).findViewById(R.id.card_view));
        // The like is applied locally before the server answers: flag set and count up by one.
        assertTrue(article.isUped());
        assertEquals(ups + 1, article.getUpUserNum());
        // The list applies the change on the next animation frame.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        layout();
        // The heart over the card plays its animation once.
        assertEquals(1, shadowOf((View) card(1).findViewById(R.id.img_up)).getAnimations().size());
        ApiTestServer.settle();
        // After settling, the server holds the like for user 1.
        assertEquals(1, ApiTestServer.get("/articles/" + article.getId() + "?user_id=1").optInt("is_uped"));
        assertTrue(article.isUped());
        assertEquals(6, LoginSettings.getExploreLoadMoreCount());
    }

    @Test
    public void likeIsUndoneWhenTheServerRefuses() {
        MainSeed.login();
        openExplore();
        TopicDetail article = presenter().getArticles().get(0);
        int ups = article.getUpUserNum();
        java.util.Map<String, Object> author = new java.util.HashMap<>();
        author.put("user_id", article.getAuthor().getUserId());
        // Deletes the article on the server as its own author, so the like request that follows is
        // refused.
        ApiTestServer.post("/articles/" + article.getId() + "/delete", author);
        doubleTap(card(1).findViewById(R.id.card_view));
        // Liked at once on the device; once the refusal arrives the flag and the count return to
        // their earlier values.
        assertTrue(article.isUped());
        ApiTestServer.settle();
        assertFalse(article.isUped());
        assertEquals(ups, article.getUpUserNum());
    }

    @Test
    public void loggedOutLikeAsksForLoginAndIsReplayed() {
        openExplore();
        TopicDetail article = presenter().getArticles().get(0);
        doubleTap(card(1).findViewById(R.id.card_view));
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.garvinex.deer.login.view.LoginActivity", login.intent.getComponent().getClassName());
        // While logged out nothing is liked locally; the tap only started login.
        assertFalse(article.isUped());

        MainSeed.login();
        // The login intent itself is returned as the result data, carrying back what the feed put
        // into it for the replay.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, login.intent);
        ApiTestServer.settle();
        assertTrue(article.isUped());
        assertEquals(1, ApiTestServer.get("/articles/" + article.getId() + "?user_id=1").optInt("is_uped"));
    }

    @Test
    public void singleTapOpensTheArticleAndADeleteRemovesItsCard() {
        openExplore();
        final List<Integer> removed = new ArrayList<>();
        // Records where each removal starts, so the adapter position of the removed card can be
        // checked.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart);
            }
        });
        TopicDetail second = presenter().getArticles().get(1);
        tap(card(2).findViewById(R.id.card_view), SystemClock.uptimeMillis());
        // The started activity is read only after the main looper has advanced 400 ms past the
        // single tap.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.garvinex.deer.contentdetail.view.ContentDetailActivity", detail.intent.getComponent().getClassName());
        assertEquals(second.getId(), ((TopicDetail) detail.intent.getParcelableExtra("extra_model")).getId());
        // The extra holds the content index 1, not the adapter position 2 where the card sits.
        assertEquals(1, detail.intent.getIntExtra("extra_position", -1));
        assertTrue(detail.intent.getBooleanExtra("extra_from_explore", false));

        removed.clear();
        // Plays the detail screen returning a DELETE for the same article and index.
        Intent result = new Intent().putExtra("extra_model", second).putExtra("extra_position", 1)
                .putExtra("extra_action", ActionType.DELETE);
        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_OK, result);
        // Six articles minus the deleted one leaves five.
        assertEquals(5, presenter().getArticles().size());
        assertFalse(presenter().getArticles().contains(second));
        // The banner sits at adapter position 0, so content index 1 is adapter position 2.
        assertEquals(2, (int) removed.get(0));
    }

    @Test
    public void adCardFromOnlineConfigOpensItsPage() {
        // Ad position 2 puts a hidden-flagged ad entry at content index 2, making seven entries;
        // its card is at adapter position 3.
        MobclickAgent.setConfigParams("explore_activity_ad_position", "2");
        MobclickAgent.setConfigParams("explore_activity_ad_title", "广告");
        MobclickAgent.setConfigParams("explore_activity_ad_desc", "看看");
        MobclickAgent.setConfigParams("explore_activity_ad_img", "http://127.0.0.1/ad_600x300.jpg");
        // The value set under this key comes back as the URL extra of the started web screen.
        MobclickAgent.setConfigParams("explore_activity_ad_web_rul", "127.0.0.1/ad");
        openExplore();
        TopicDetail ad = presenter().getArticles().get(2);
        assertTrue(ad.isHidden());
        assertEquals(7, presenter().getArticles().size());
        tap(card(3).findViewById(R.id.card_view), SystemClock.uptimeMillis());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.garvinex.deer.others.WebViewActivity", web.getComponent().getClassName());
        assertEquals("127.0.0.1/ad", web.getStringExtra("URL"));
    }

    @Test
    public void adPositionPastTheFirstPageLeavesTheFeedWithoutTheAd() {
        // Position 9 lies past the six articles of the first page, so the feed keeps no ad.
        MobclickAgent.setConfigParams("explore_activity_ad_position", "9");
        MobclickAgent.setConfigParams("explore_activity_ad_img", "http://127.0.0.1/ad_600x300.jpg");
        openExplore();
        assertEquals(6, presenter().getArticles().size());
        // The banner, the six cards and the loading row.
        assertEquals(8, list.getAdapter().getItemCount());
        // The tall window lays out all eight rows as children of the list.
        assertEquals(8, list.getChildCount());
    }

    @Test
    public void coverNamedWithAnEarlierUnderscoreKeepsItsSize() {
        // Renames one cover so an underscore comes before the size part; its width and height must
        // still come out as 600 and 800.
        ApiTestServer.start(MainSeed.seed(6, 0).replace("cover0_600x800", "my_cover0_600x800"));
        openExplore();
        // Looks the article up with indexOf using a stub that has only id 100 set.
        int index = presenter().getArticles().indexOf(new TopicDetail() {{ setId(100); }});
        TopicDetail first = presenter().getArticles().get(index);
        assertEquals(600, first.getCover().getWidth());
        assertEquals(800, first.getCover().getHeight());
        layout();
        // The cover of that article shows on its card at content index + 1.
        assertEquals(View.VISIBLE, card(index + 1).findViewById(R.id.img_cover).getVisibility());
    }
}
