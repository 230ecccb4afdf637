/*
 * Delivers a parsed page to the presenter with the page number captured at subscription time, so
 * the presenter replaces the list for page 1 and appends for later pages. It runs on the main
 * thread because loadPage applies observeOn before subscribing.
 */
package com.garvinex.deer.notification.presenter;

import com.garvinex.deer.notification.model.NotificationMessage;

import java.util.List;

import rx.functions.Action1;

final class LoadSuccessAction implements Action1<List<NotificationMessage>> {
  private final NotificationPresenter presenter;
  private final int page;

  private LoadSuccessAction(NotificationPresenter presenter, int page) {
    this.presenter = presenter;
    this.page = page;
  }

  public static Action1<List<NotificationMessage>> create(NotificationPresenter presenter, int page) {
    return new LoadSuccessAction(presenter, page);
  }

  @Override
  public void call(List<NotificationMessage> messages) {
    presenter.onPageLoaded(page, messages);
  }
}
