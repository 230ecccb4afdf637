/*
 * Reloads page 1 through the fragment's presenter when run; the fragment posts it to the refresh
 * layout whenever it becomes visible.
 */
package com.garvinex.deer.notification.view;

import com.garvinex.deer.notification.presenter.NotificationPresenter;

class RefreshRunnable implements Runnable {
  final NotificationFragment fragment;

  RefreshRunnable(NotificationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    ((NotificationPresenter) fragment.getPresenter()).refresh();
  }
}
