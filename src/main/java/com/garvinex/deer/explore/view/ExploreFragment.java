/*
 * Shows the explore feed as a two-column staggered grid: topic headers come first, then content
 * cards, with pull-to-refresh and load-more paging. The data lives in ExplorePresenter. The
 * adapter is built over the presenter's topic and article lists, and refreshes and page loads are
 * requested from the presenter. The presenter reports back through onItemsChanged, onError and the
 * loading and empty-view callbacks. Small helper classes in this package hold the fragment and
 * forward refresh, like and click events. initData must run before initListeners, because the
 * listeners are set on the adapter that initData creates.
 */
package com.garvinex.deer.explore.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.fragment.BaseMvpFragment;
import com.garvinex.deer.custom.view.LoadMoreFooter;
import com.garvinex.deer.custom.view.loadmore.LoadMoreCallback;
import com.garvinex.deer.custom.view.loadmore.LoadMoreController;
import com.garvinex.deer.explore.presenter.ExplorePresenter;
import com.garvinex.deer.explore.view.adapter.ExploreAdapter;
import com.garvinex.deer.login.view.LoginActivity;

public class ExploreFragment extends BaseMvpFragment implements LoadMoreCallback, ExploreView {

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rcv_content)
    RecyclerView mContentRcv;
    @Bind(R.id.ll_empty_view)
    View mEmptyViewLL;

    private ExploreAdapter adapter;
    /**
     * Pixel offsets read by ExploreItemDecoration on each layout pass; they stay zero until
     * initData scales them from the dimension resources.
     */
    int horizontalMargin = 0;
    int topMargin = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.explore_fragment;
    }

    @Override
    protected void initData() {
        // Passing false requests window insets once the view exists, taking the same path as when
        // the fragment is shown again.
        onHiddenChanged(false);
        horizontalMargin = AutoUtils.scaleValue(
                getContext().getResources().getDimensionPixelOffset(R.dimen.waterfall_item_margin_horizontal_inside));
        topMargin = AutoUtils.scaleValue(
                getContext().getResources().getDimensionPixelOffset(R.dimen.waterfall_item_margin_top));

        final DefaultItemAnimator defaultAnimator = new DefaultItemAnimator();
        // Change animations are off, so notifyItemChanged redraws a single updated card in place
        // rather than cross-fading two copies.
        defaultAnimator.setSupportsChangeAnimations(false);
        mContentRcv.setItemAnimator(defaultAnimator);
        mContentRcv.addItemDecoration(new ExploreItemDecoration(this));
        mContentRcv.setHasFixedSize(true);

        // Two spans here must match setSpanCount(2) in initViews.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        mContentRcv.setLayoutManager(layoutManager);

        // The adapter keeps these lists and reads their sizes on every call, so the lists must be
        // changed before the matching onItemsChanged report.
        adapter = new ExploreAdapter(getContext(), ((ExplorePresenter) getPresenter()).getTopics(),
                ((ExplorePresenter) getPresenter()).getArticles());

        mContentRcv.setAdapter(adapter);
        // Posting defers the first refresh until the current setup on the UI thread has finished.
        mRefreshLayout.post(new LoadDataRunnable(this));
    }

    @Override
    protected void initListeners(View view) {
        // adapter is null here unless initData has already run.
        mRefreshLayout.setOnRefreshListener(new ExploreRefreshListener(this));
        adapter.setTopicClickListener(new TopicClickListener(this));
        adapter.setContentClickListener(new ContentClickListener(this));
        adapter.setLikeListener(new ItemLikeListener(this));
    }

    /**
     * Positions are content indexes; the adapter adds the number of topic headers. Only a full
     * data-set change stops the refresh spinner.
     */
    @Override
    public void onItemsChanged(ChangeType type, int position, int itemCount) {
        switch (type) {
            case DataSetChanged:
                adapter.notifyDataSetChanged();
                mRefreshLayout.setRefreshing(false);
                break;
            case ItemRangeInsert:
                adapter.insertItems(position, itemCount);
                break;
            case ItemChanged:
                adapter.changeItem(position);
                break;
            case ItemRemoved:
                adapter.removeItem(position);
                break;
        }
    }

    /**
     * The error itself is not shown. Only the spinner is stopped, whether or not the first page
     * failed.
     */
    @Override
    public void onError(Throwable e, boolean isFirstPage) {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On Lollipop and later, asks the view tree to dispatch window insets again when the
        // fragment becomes visible. Nothing happens before the view exists.
        if (!hidden && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getView() != null)
            ViewCompat.requestApplyInsets(getView());
    }

    /**
     * This method, isLoading and isEnd together make up the LoadMoreCallback passed to the
     * controller in initViews; all three defer to the presenter.
     */
    @Override
    public void loadMore() {
        ((ExplorePresenter) getPresenter()).loadNextPage();
    }

    @Override
    protected Presenter createPresenter(Context context) {
        // Delegates to newPresenter, which a subclass can override. Every cast in this class
        // requires the result to be an ExplorePresenter.
        return newPresenter(context);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The paging footer uses the same two spans as the grid. Loading is switched off right
        // after build.
        LoadMoreController.create(mContentRcv, this)
                .setSpanCount(2)
                .setLoadMoreEnabled(true)
                .setLoadingViewFactory(new LoadMoreFooter(true))
                .build()
                .setLoadingEnabled(false);
    }

    @Override
    public void showEmptyView(boolean show) {
        // Showing the empty view casts it to LinearLayout, so the layout must declare it as one.
        if (show) {
            mEmptyViewLL.setVisibility(View.VISIBLE);
            ((LinearLayout) mEmptyViewLL).setGravity(Gravity.CENTER);
        } else {
            mEmptyViewLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null)
            ViewCompat.requestApplyInsets(getView());
    }

    @Override
    public void startLoginActivity(final Bundle data) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }
        // Extras are copied only when data is non-null. The login result returns to this fragment
        // under request code 21.
        startActivityForResult(intent, 21);
    }

    @Override
    public void showLoading(boolean withAnim) {
        // Only the animated variant touches the spinner, and only when its state would change;
        // showLoading(false) and hideLoading(false) do nothing.
        if (withAnim && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading(boolean withAnim) {
        if (withAnim && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean isLoading() {
        return ((ExplorePresenter) getPresenter()).isLoading();
    }

    @Override
    public boolean isEnd() {
        // No next page means the list has reached its end.
        return !((ExplorePresenter) getPresenter()).hasNextPage();
    }

    protected ExplorePresenter newPresenter(Context context) {
        return new ExplorePresenter(context);
    }
}
