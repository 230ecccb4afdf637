/*
 * Shows the notification list with pull-to-refresh and load-more, leaving every data decision to
 * NotificationPresenter. The adapter shares the presenter's list, so the fragment only turns the
 * presenter's change reports into adapter notifications and spinner or empty-view updates.
 * Becoming visible, including the first setup in initData, posts a page-1 refresh; a swipe also
 * refreshes, and the load-more controller asks for the next page until isEnd reports no further
 * pages.
 */
package com.garvinex.deer.notification.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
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
    // Threshold 2 and a LoadMoreFooter configure when and how the next page is requested; the
    // controller calls back into loadMore, isLoading and isEnd.
    LoadMoreController.create(mContentRcv, this)
      .setThreshold(2)
      .setLoadMoreEnabled(true)
      .setLoadingViewFactory(new LoadMoreFooter())
      .build()
      .setLoadingEnabled(false);
  }

  @Override
  protected void initData() {
    // Posts the first refresh; because it goes through the refresh layout's queue, it runs after
    // this method has set the adapter below.
    onHiddenChanged(false);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mContentRcv.setLayoutManager(layoutManager);
    // Passes the presenter's own list, so the presenter's changes appear in the adapter once it is
    // notified.
    adapter = new NotificationAdapter(getContext(), ((NotificationPresenter) getPresenter()).getMessages());

    DividerDecoration dividerDecoration = new DividerDecoration(getContext(), LinearLayoutManager.VERTICAL);
    // Rows get a transparent zero-size divider; the scaled dimension is given as the offset for
    // the first item.
    dividerDecoration.setDivider(new ColorDrawable(Color.TRANSPARENT));
    dividerDecoration.setDividerSize(0);
    dividerDecoration.setDrawFirst(true);
    dividerDecoration.setFirstOffset(AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.notification_item_top_divider_height)));
    mContentRcv.addItemDecoration(dividerDecoration);
    mContentRcv.setAdapter(adapter);
  }

  @Override
  protected void initListeners(View rootView) {
    mRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    adapter.setListener(new MessageClickListener(this));
  }

  @Override
  public void onItemsChanged(ChangeType changeType, int startPos, int count) {
    switch (changeType) {
      case DataSetChanged:
        adapter.notifyDataSetChanged();
        // Only a full reload stops the spinner, since the spinner is shown for page-1 loads only.
        mRefreshLayout.setRefreshing(false);
        break;
      case ItemRangeInsert:
        adapter.notifyItemRangeInserted(startPos, count);
        break;
    }
  }

  @Override
  public void onError(Throwable e, boolean isFirstPage) {
    // Stops the spinner whichever page failed.
    mRefreshLayout.setRefreshing(false);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getView() != null) {
        ViewCompat.requestApplyInsets(getView());
      }

      // Null before views are bound or after they are unbound, so no refresh is posted then.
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
    // A swipe already shows the spinner, so it is only turned on when not yet refreshing.
    if (showProgress && !mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(true);
    }
  }

  @Override
  public boolean isLoading() {
    return ((NotificationPresenter) getPresenter()).isLoading();
  }

  /**
   * Subclasses can override this to supply a different presenter.
   */
  protected NotificationPresenter newNotificationPresenter(Context context) {
    return new NotificationPresenter(context);
  }

  @Override
  public void hideRefresh(boolean withAnim) {
    if (withAnim && mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public boolean isEnd() {
    // Reports the end when the last response's has_next was 0 or absent.
    return !((NotificationPresenter) getPresenter()).hasNext();
  }

  @Override
  public void showEmptyView(boolean show) {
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
    if (getView() != null) {
      ViewCompat.requestApplyInsets(getView());
    }
  }
}
