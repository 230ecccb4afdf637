/*
 * Reloads page 1 through the fragment's presenter when the user swipes to refresh; loadPage
 * ignores it while a request is in flight.
 */
package com.garvinex.deer.notification.view;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvinex.deer.notification.presenter.NotificationPresenter;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final NotificationFragment fragment;

  RefreshListener(NotificationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    ((NotificationPresenter) fragment.getPresenter()).refresh();
  }
}
