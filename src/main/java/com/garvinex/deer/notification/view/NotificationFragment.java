package com.garvinex.deer.notification.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ca;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.cv;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.base.DividerDecoration;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.fragment.BaseMvpFragment;
import com.garvinex.deer.custom.view.LoadMoreFooter;
import com.garvinex.deer.custom.view.loadmore.LoadMoreCallback;
import com.garvinex.deer.custom.view.loadmore.LoadMoreController;
import com.garvinex.deer.notification.presenter.NotificationPresenter;
import com.garvinex.deer.notification.view.adapter.NotificationAdapter;

/**
 * Notification list screen. Paging state lives in NotificationPresenter; this class only forwards
 * UI events and applies change notifications.
 */
public class NotificationFragment extends BaseMvpFragment implements LoadMoreCallback, NotificationView {

  @Bind(R.id.refresh_layout)
  SwipeRefreshLayout mRefreshLayout;
  @Bind(R.id.rcv_content)
  RecyclerView mContentRcv;
  @Bind(R.id.ll_empty_view)
  View mEmptyViewLL;

  private NotificationAdapter adapter;

  @Override
  protected Presenter createPresenter(Context context) {
    return newNotificationPresenter(context);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.notification_fragment;
  }

  @Override
  protected void initViews(View rootView, Bundle savedInstanceState) {
    // loadMore forwards to the presenter's next page; isLoading and isEnd also defer to the
    // presenter.
    LoadMoreController.create(mContentRcv, this)
      .setLoadMoreThreshold(2)
      .setLoadingEnabled(true)
      .setLoadingFooter(new LoadMoreFooter())
      .build()
      .setLoadingEnabled(false);
  }

  @Override
  protected void initData() {
    a(false);
    cv layoutManager = new cv(c());
    layoutManager.b(1);
    mContentRcv.setLayoutManager(layoutManager);
    // The adapter shares the presenter's list, so it stays in sync only through the change
    // notifications in onItemsChanged.
    adapter = new NotificationAdapter(c(), ((NotificationPresenter) getPresenter()).getMessages2());

    DividerDecoration dividerDecoration = new DividerDecoration(c(), 1);
    // The divider is transparent and has zero size, so only the scaled offset above the first item
    // takes space.
    dividerDecoration.setDivider(new ColorDrawable(Color.TRANSPARENT));
    dividerDecoration.setDividerSize(0);
    dividerDecoration.setDrawFirst(true);
    dividerDecoration.setFirstOffset(AutoUtils.scaleValue(e().getDimensionPixelOffset(R.dimen.notification_item_top_divider_height)));
    mContentRcv.addItemDecoration(dividerDecoration);
    mContentRcv.setAdapter(adapter);
  }

  @Override
  protected void initListeners(View rootView) {
    mRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    adapter.setOnItemClickListener(new MessageClickListener(this));
  }

  @Override
  public void onItemsChanged(ChangeType changeType, int startPos, int count) {
    switch (changeType) {
      // A full reload also stops the pull-to-refresh indicator. Appends leave the indicator alone.
      case DataSetChanged:
        adapter.c();
        mRefreshLayout.setRefreshing(false);
        break;
      case ItemRangeInsert:
        adapter.b(startPos, count);
        break;
    }
  }

  @Override
  public void onError(Throwable e, boolean showToast) {
    mRefreshLayout.setRefreshing(false);
  }

  @Override
  public void a(boolean isVisibleToUser) {
    super.a(isVisibleToUser);
    // When the argument is false, a page 1 refresh is posted to run later. The null check covers
    // calls that arrive before the views are bound.
    if (!isVisibleToUser) {
      if (Build.VERSION.SDK_INT >= 21 && k() != null) {
        ca.t(k());
      }

      if (mRefreshLayout != null) {
        mRefreshLayout.post(new RefreshRunnable(this));
      }
    }
  }

  @Override
  public void loadMore() {
    ((NotificationPresenter) getPresenter()).loadNextPage();
  }

  @Override
  public void showLoading(boolean showProgress) {
    if (showProgress && !mRefreshLayout.a()) {
      mRefreshLayout.setRefreshing(true);
    }
  }

  @Override
  public boolean isLoading() {
    return ((NotificationPresenter) getPresenter()).isLoading();
  }

  /**
   * Overridable factory so a subclass can supply its own presenter.
   */
  protected NotificationPresenter newNotificationPresenter(Context context) {
    return new NotificationPresenter(context);
  }

  @Override
  public void hideRefresh(boolean showToast) {
    if (showToast && mRefreshLayout.a()) {
      mRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public boolean isEnd() {
    // Paging stops once the last response's has_next was 0. Before any response has arrived,
    // hasMorePages is false.
    return !((NotificationPresenter) getPresenter()).hasNext();
  }

  @Override
  public void showEmptyView(boolean show) {
    if (show) {
      // The cast requires ll_empty_view to be a LinearLayout; any other view type throws
      // ClassCastException.
      mEmptyViewLL.setVisibility(View.VISIBLE);
      ((LinearLayout) mEmptyViewLL).setGravity(Gravity.CENTER);
    } else {
      mEmptyViewLL.setVisibility(View.GONE);
    }
  }

  @Override
  public void e(Bundle savedInstanceState) {
    super.e(savedInstanceState);
    if (k() != null) {
      ca.t(k());
    }
  }
}
