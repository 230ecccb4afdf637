/*
 * Stateless shared mapper that turns a raw response into notifications by reading its messages
 * array; a missing array gives an empty list because listFromJson accepts null.
 */
package com.garvinex.deer.notification.presenter;

import com.garvinex.deer.notification.model.NotificationMessage;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

final class ParseMessagesFunc implements Func1<JSONObject, List<NotificationMessage>> {
  private static final ParseMessagesFunc instance = new ParseMessagesFunc();

  private ParseMessagesFunc() {

  }

  public static Func1<JSONObject, List<NotificationMessage>> getInstance(){
    return instance;
  }

  @Override
  public List<NotificationMessage> call(JSONObject json) {
    return NotificationPresenter.parseMessages(json);
  }
}
