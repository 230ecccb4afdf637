/*
 * Runs when the request completes and clears the presenter's loading flag; an erroring request
 * never completes, so onLoadError clears the flag instead.
 */
package com.garvinex.deer.notification.presenter;

import rx.functions.Action0;

final class RefreshDoneAction implements Action0 {
  private final NotificationPresenter presenter;

  private RefreshDoneAction(NotificationPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(NotificationPresenter presenter) {
    return new RefreshDoneAction(presenter);
  }

  @Override
  public void call() {
    presenter.resetLoading();
  }
}
