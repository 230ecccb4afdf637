package com.garvinex.deer.notification.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Runs on each raw response before parsing and records has_next on the presenter.
 */
final class HasMoreAction implements Action1<JSONObject> {
  private final NotificationPresenter presenter;

  private HasMoreAction(NotificationPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<JSONObject> create(NotificationPresenter presenter) {
    return new HasMoreAction(presenter);
  }

  @Override
  public void call(JSONObject json) {
    presenter.updateHasMore(json);
  }
}
