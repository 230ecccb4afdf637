package com.garvinex.deer.notification.presenter;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Stateless, so one shared instance serves every request. It maps the response JSON to a message
 * list.
 */
final class ParseMessagesFunc implements Func1 {
  private static final ParseMessagesFunc instance = new ParseMessagesFunc();

  private ParseMessagesFunc() {

  }

  public static Func1 getInstance(){
    return instance;
  }

  @Override
  public Object call(Object o) {
    return NotificationPresenter.parseMessages((JSONObject) o);
  }
}
