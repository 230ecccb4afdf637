package com.garvinex.deer.notification.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Runs on each raw response before parsing and records has_next on the presenter. It expects a
 * JSONObject.
 */
final class HasMoreAction implements Action1 {
  private final NotificationPresenter presenter;

  private HasMoreAction(NotificationPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(NotificationPresenter presenter) {
    return new HasMoreAction(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.updateHasMore((JSONObject) o);
  }
}
