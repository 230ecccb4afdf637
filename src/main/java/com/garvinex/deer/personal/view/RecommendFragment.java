/*
 * Shows the articles held by PostedArticlesPresenter in a two-column staggered grid. initData
 * builds the list over the presenter's article list and posts a RecommendReloadTask. The view
 * callbacks onItemsChanged, showLoading, stopLoading, onError and showEmptyView update the list,
 * the spinner and the empty view. LoadMoreController drives paging through the LoadMoreCallback
 * methods isEnd, isLoading and loadMore, which all defer to the presenter.
 */
package com.garvinex.deer.personal.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.fragment.BaseMvpFragment;
import com.garvinex.deer.util.AppContext;
import com.garvinex.deer.custom.view.LoadMoreFooter;
import com.garvinex.deer.custom.view.loadmore.LoadMoreCallback;
import com.garvinex.deer.custom.view.loadmore.LoadMoreController;
import com.garvinex.deer.explore.view.adapter.ExploreAdapter;
import com.garvinex.deer.personal.presenter.PostedArticlesPresenter;
import com.drarivo.share.util.ScreenUtils;

/**
 * Posted-articles tab shown as a two-column waterfall. PersonalFragment drives its pull-to-refresh
 * through setRefreshEnabled.
 */
public class RecommendFragment extends BaseMvpFragment implements LoadMoreCallback, LoadableListView, LoadingStateView {
  @Bind(R.id.focus_refresh_layout)
  SwipeRefreshLayout mRefreshLayout;
  @Bind(R.id.rcv_content)
  RecyclerView mContentRcv;
  @Bind(R.id.ll_empty_view)
  View mEmptyViewLL;
  private ExploreAdapter adapter;
  /**
   * Item spacing in scaled pixels, filled in initData before the item decoration built with this
   * fragment is added.
   */
  int horizontalMargin = 0;
  int topMargin = 0;

  protected PostedArticlesPresenter createRecommendPresenter(Context context) {
    return new PostedArticlesPresenter(context);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.recommend_fragment;
  }

  @Override
  protected Presenter createPresenter(Context context) {
    return this.createRecommendPresenter(context);
  }

  @Override
  protected void initViews(View root, Bundle savedInstanceState) {
    // Load-more uses a threshold of 2 and a LoadMoreFooter, and is built with loading turned off.
    LoadMoreController
      .create(mContentRcv, this).setThreshold(2).setLoadMoreEnabled(true)
      .setLoadingViewFactory(new LoadMoreFooter(true))
      .build()
      .setLoadingEnabled(false);
  }

  @Override
  protected void initData() {
    this.horizontalMargin = AutoUtils.scaleValue(this.getContext().getResources().getDimensionPixelOffset(R.dimen.waterfall_item_margin_horizontal_inside));
    this.topMargin = AutoUtils.scaleValue(this.getContext().getResources().getDimensionPixelOffset(R.dimen.waterfall_item_margin_top));
    DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
    // Without change animations, items updated through notifyItemChanged are redrawn in place
    // rather than cross-faded.
    itemAnimator.setSupportsChangeAnimations(false);
    mContentRcv.setItemAnimator(itemAnimator);
    mContentRcv.addItemDecoration(new RecommendItemDecoration(this));
    mContentRcv.setHasFixedSize(true);
    StaggeredGridLayoutManager waterfallLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    mContentRcv.setLayoutManager(waterfallLayoutManager);
    // The adapter wraps the presenter's article list, so the positions passed to onItemsChanged
    // index into that list.
    this.adapter = new ExploreAdapter(getActivity(), ((PostedArticlesPresenter)this.getPresenter()).getArticles(), false);
    mContentRcv.setAdapter(this.adapter);
    // Posting defers RecommendReloadTask until the refresh layout's queued work runs, after this
    // setup returns.
    mRefreshLayout.post(new RecommendReloadTask(this));
  }

  @Override
  protected void initListeners(View root) {
    mRefreshLayout.setOnRefreshListener(new RecommendRefreshListener(this));
    adapter.setContentClickListener(new RecommendItemClickListener(this));
  }

  @Override
  public void onItemsChanged(ChangeType changeType, int positionStart, int itemCount) {
    switch(changeType) {
      // Only a full data-set change ends the refresh spinner; inserts, single changes and removals
      // leave it alone.
      case DataSetChanged:
        adapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
        break;
      case ItemRangeInsert:
        this.adapter.notifyItemRangeInserted(positionStart, itemCount);
        break;
      case ItemChanged:
        // Changes and removals use only positionStart; itemCount matters only for inserts.
        this.adapter.notifyItemChanged(positionStart);
        break;
      case ItemRemoved:
        this.adapter.notifyItemRemoved(positionStart);
    }

  }

  @Override
  public void showLoading(boolean show) {
    // The spinner is started only when it is off, so a running spinner is not reset; stopLoading
    // likewise turns it off only when it is on.
    if(show && !mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(true);
    }
  }

  @Override
  public void stopLoading(boolean stop) {
    if(stop && mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public boolean isEnd() {
    return !((PostedArticlesPresenter) this.getPresenter()).hasNext();
  }

  @Override
  public boolean isLoading() {
    return ((PostedArticlesPresenter)this.getPresenter()).isLoading();
  }

  @Override
  public void onError(Throwable throwable, boolean firstPage) {
    // Errors on the first page and on later pages both just end the spinner, and the list keeps
    // what it already has.
    mRefreshLayout.setRefreshing(false);
  }

  @Override
  public void loadMore() {
    ((PostedArticlesPresenter)this.getPresenter()).loadNextPage();
  }

  @Override
  public void setRefreshEnabled(boolean enabled) {
    // The view can be null after unbind, because the binder clears it. Refresh is enabled only
    // when enabled is set and the presenter reports it can load more.
    if(this.mRefreshLayout != null) {
      this.mRefreshLayout.setEnabled(enabled && ((PostedArticlesPresenter)this.getPresenter()).canLoadMore());
    }

  }

  @Override
  public void showEmptyView(boolean show) {
    if(show) {
      this.mEmptyViewLL.setVisibility(View.VISIBLE);
      // The tag marks that sizing is done: a null or false tag lets it run, and it is set to true
      // before sizing, so later calls only toggle visibility.
      if(this.mEmptyViewLL.getTag() == null || this.mEmptyViewLL.getTag() != null && !(Boolean)this.mEmptyViewLL.getTag()) {
        // Size the empty view once, from its position on screen
        this.mEmptyViewLL.setTag(true);
        int[] location = new int[]{0, 0};
        this.mEmptyViewLL.getLocationOnScreen(location);
        // The height runs from the view's y position on screen to the screen bottom, as in the
        // sister tabs. On the user's own page the action bar height is also subtracted.
        int height = ScreenUtils.getScreenHeight(getActivity()) + ScreenUtils.getStatusBarHeight(getActivity()) - location[1];
        if(((PostedArticlesPresenter)getPresenter()).isSelfPage()) {
          height -= AppContext.getActionBarHeight();
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)this.mEmptyViewLL.getLayoutParams();
        // The empty view spans the full screen width and centers its children.
        lp.width = ScreenUtils.getScreenWidth(getActivity());
        lp.height = height;
        ((LinearLayout) this.mEmptyViewLL).setGravity(Gravity.CENTER);
      }
    } else {
      this.mEmptyViewLL.setVisibility(View.GONE);
    }
  }
}
