package com.garvinex.deer.notification.presenter;

import java.util.List;

import rx.functions.Action1;

/**
 * Carries the requested page so the presenter can decide whether to replace the list or append to
 * it when the parsed messages arrive.
 */
final class LoadSuccessAction implements Action1 {
  private final NotificationPresenter presenter;
  private final int page;

  private LoadSuccessAction(NotificationPresenter presenter, int page) {
    this.presenter = presenter;
    this.page = page;
  }

  public static Action1 create(NotificationPresenter presenter, int page) {
    return new LoadSuccessAction(presenter, page);
  }

  @Override
  public void call(Object o) {
    presenter.onPageLoaded(page, (List) o);
  }
}
