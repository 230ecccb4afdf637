/*
 * Forwards a failed request to the presenter with the page number captured when the request was
 * made, so the presenter can tell a first-page failure from a later one.
 */
package com.garvinex.deer.notification.presenter;

import rx.functions.Action1;

final class LoadErrorAction implements Action1<Throwable> {
  private final NotificationPresenter presenter;
  private final int page;

  private LoadErrorAction(NotificationPresenter presenter, int page) {
    this.presenter = presenter;
    this.page = page;
  }

  public static Action1<Throwable> create(NotificationPresenter presenter, int page) {
    return new LoadErrorAction(presenter, page);
  }

  @Override
  public void call(Throwable throwable) {
    presenter.onLoadError(page, throwable);
  }
}
