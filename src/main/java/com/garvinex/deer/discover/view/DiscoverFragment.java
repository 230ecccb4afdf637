/*
 * Discover screen that hands data work to a DiscoverPresenter and reflects its callbacks in the
 * views. initData builds the topic and recommend adapters over the presenter's lists. initViews
 * attaches those adapters to the RecyclerView and the pager and sets up paging through
 * LoadMoreController. initListeners hooks up adapter clicks, app-bar offsets and pull-to-refresh.
 * The presenter reports back through onDataChanged, onError, setRefreshing and updateIndicator,
 * while the paging controller uses loadMore, isEnd and isLoading, which forward to the presenter.
 */
package com.garvinex.deer.discover.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.drarivo.share.util.ScreenUtils;
import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.common.feedback.ConversationActivity;
import com.garvinex.deer.R;
import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.base.DividerDecoration;
import com.garvinex.deer.fragment.BaseMvpFragment;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.custom.LimitedLinearLayoutManager;
import com.garvinex.deer.custom.view.ColorLoadingViewFactory;
import com.garvinex.deer.custom.view.MyAppBarLayout;
import com.garvinex.deer.custom.view.loadmore.LoadMoreCallback;
import com.garvinex.deer.custom.view.loadmore.LoadMoreController;
import com.garvinex.deer.custom.view.swiperefreshlayout.MySwipeRefreshLayout;
import com.garvinex.deer.discover.presenter.DiscoverPresenter;
import com.garvinex.deer.discover.tracker.DiscoverTracker;
import com.garvinex.deer.discover.view.adapter.RecommendViewPageAdapter;
import com.garvinex.deer.discover.view.adapter.TopicsAdapter;
import com.garvinex.deer.login.view.LoginActivity;
import com.garvinex.deer.personal.view.PersonalActivity;
import com.drarivo.ui.view.ZMViewPager;
import com.drarivo.ui.view.indicator.CirclePageIndicator;

/**
 * Discover screen with a recommend pager above a paged topic list. It also serves as the
 * LoadMoreCallback that LoadMoreController asks for further pages.
 */
public class DiscoverFragment extends BaseMvpFragment implements LoadMoreCallback, DiscoverView {
    /**
     * The adapters are created in initData, and initViews and initListeners hand them to views and
     * listeners, so initData has to run before both.
     */
    private TopicsAdapter topicsAdapter;
    private RecommendViewPageAdapter recommendAdapter;
    private DiscoverTracker tracker;

    @Bind(R.id.view_pager)
    ZMViewPager mViewPager;
    @Bind(R.id.circle_page_indicator)
    CirclePageIndicator mCirclePageIndicator;
    @Bind(R.id.app_bar_layout)
    MyAppBarLayout mAppBarLayout;
    @Bind(R.id.refresh_layout)
    MySwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rcv_topics)
    RecyclerView mTopicsRcv;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.txt_feedback)
    TextView mFeedTxt;
    @Bind(R.id.img_personal)
    ImageView mPersonalImg;

    AppBarLayout.OnOffsetChangedListener offsetListener = new OffsetListener(this);
    boolean loaded;

    @Override
    protected BasePresenter createPresenter(Context context) {
        // Delegates to newPresenter so that a subclass can supply a different DiscoverPresenter.
        return newPresenter(context);
    }

    protected DiscoverPresenter newPresenter(Context context) {
        return new DiscoverPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.discover_fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // InitDecorRunnable is posted to the decor view so it runs on a later UI-thread pass
            // rather than inside initViews; it is skipped below Lollipop.
            getActivity().getWindow().getDecorView().post(new InitDecorRunnable(this));
        }

        // Keeps up to four pages on each side of the current one alive, so swiping through
        // recommends does not rebuild their views.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setScrollerInterpolator(new FastOutSlowInInterpolator());
        mViewPager.setAdapter(recommendAdapter);
        mCirclePageIndicator.setViewPager(mViewPager);
        // AutoUtils scales the radius dimension to the screen, as it does for the divider size
        // below.
        mCirclePageIndicator.setRadius(AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.discover_circle_radius_px)));


        mTopicsRcv.setLayoutManager(new LimitedLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false, 150));

        // A transparent divider drawn before the first row and after the last row works as even
        // spacing around every topic row.
        DividerDecoration spacingItemDecoration = new DividerDecoration(getContext(), LinearLayoutManager.VERTICAL);
        spacingItemDecoration.setDivider(new ColorDrawable(Color.TRANSPARENT));
        spacingItemDecoration.setDividerSize(AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.item_padding_micro)));
        spacingItemDecoration.setDrawFirst(true);
        spacingItemDecoration.setDrawLast(true);
        mTopicsRcv.addItemDecoration(spacingItemDecoration);
        mTopicsRcv.setAdapter(topicsAdapter);

        // Places the end position of the refresh spinner 50dp from the top, converted to pixels
        // for the device.
        mRefreshLayout.setProgressViewOffset(true, 0, ScreenUtils.dp2px(getContext(), 50.0F));
        // Threshold 2 sets how close to the list end the controller triggers loading, and this
        // fragment serves as its LoadMoreCallback.
        LoadMoreController.create(mTopicsRcv, this)
                .setThreshold(2)
                .setLoadMoreEnabled(true)
                .setLoadingViewFactory(new ColorLoadingViewFactory(getResources().getColor(R.color.main_bg)))
                .build()
                .setLoadingEnabled(false);

        Drawable wrap = mPersonalImg.getDrawable();
        if (wrap != null) {
            // Tints the personal icon white while keeping its shape (SRC_IN); the tint is skipped
            // when the ImageView has no drawable.
            wrap.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    protected void initData() {
        topicsAdapter = new TopicsAdapter(getContext(), ((DiscoverPresenter) this.getPresenter()).getTopics());
        recommendAdapter = new RecommendViewPageAdapter(getContext(), ((DiscoverPresenter) this.getPresenter()).getRecommends());
        tracker = new DiscoverTracker();
        // InitPostRunnable is posted so it runs on a later UI-thread pass rather than inside
        // initData.
        mRefreshLayout.post(new InitPostRunnable(this));
    }

    @Override
    protected void initListeners(View view) {
        mCollapsingToolbarLayout.addOnAttachStateChangeListener(new AttachStateListener(this));
        recommendAdapter.setPageClickListener(new RecommendClickListener(this));
        mAppBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        topicsAdapter.setItemClickListener(new TopicClickListener(this));
        mRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    @OnClick(R.id.txt_feedback)
    public void clickFeedback() {
        this.startActivity(new Intent(this.getContext(), ConversationActivity.class));
    }

    @OnClick(R.id.img_personal)
    public void clickPersonal() {
        AnalyticsUtils.onEvent("click_personal_center");
        // Without a logged-in user the login screen opens with request code 20; otherwise the
        // personal center opens directly.
        if (!LoginSettings.hasLoginUser())
            this.startActivityForResult(new Intent(this.getContext(), LoginActivity.class), 20);
        else {
            this.openPersonalCenter();
        }
    }

    @Override
    public void openPersonalCenter() {
        this.startActivity(new Intent(this.getContext(), PersonalActivity.class));
    }

    @Override
    public void onDataChanged(ChangeType type, int start, int count) {
        // Only DataSetChanged stops the refresh spinner, so a refresh has to end with a full
        // reset. The two insert cases leave the spinner as it is, and any other ChangeType is
        // ignored.
        switch (type){
            case ItemInsert://Notify any registered observers that the item at position has been newly inserted.
                topicsAdapter.notifyItemInserted(start);
                break;
            case ItemRangeInsert://Notify any registered observers that the currently reflected itemCount items starting at positionStart have been newly inserted.
                topicsAdapter.notifyItemRangeInserted(start, count);
                break;
            case DataSetChanged://Notify any registered observers that the data set has changed.
                mRefreshLayout.setRefreshing(false);
                topicsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isFirstPage) {
        // The spinner stops only when isFirstPage is true. The error is printed and nothing is
        // shown to the user.
        if (isFirstPage)
            mRefreshLayout.setRefreshing(false);
        throwable.printStackTrace();
    }

    @Override
    public void loadMore() {
        ((DiscoverPresenter) this.getPresenter()).loadMore();
    }

    @Override
    public boolean isEnd() {
        // Paging ends once the presenter reports that it has no more data.
        return !((DiscoverPresenter) this.getPresenter()).hasMoreData();
    }

    @Override
    public boolean isLoading() {
        return ((DiscoverPresenter) this.getPresenter()).isLoading();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // This only turns the spinner on; onDataChanged with DataSetChanged, or onError for the
        // first page, turns it off.
        if (refreshing)
            mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void updateIndicator() {
        recommendAdapter.notifyDataSetChanged();
        // With zero or one recommend, for example a single banner, the dots are hidden; with two
        // or more they are shown.
        if (recommendAdapter.getCount() <= 1) {
            mCirclePageIndicator.setVisibility(View.GONE);
        } else {
            mCirclePageIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tracker reports after the base class's onDestroy, once the fragment is destroyed.
        tracker.report();
    }
}
