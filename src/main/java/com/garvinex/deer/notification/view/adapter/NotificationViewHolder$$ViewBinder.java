/*
 * ButterKnife binder for NotificationViewHolder. bind looks up each of the nine views by id in
 * source, casts it to the field's type and stores it on the holder; unbind sets the same nine
 * fields back to null.
 */
package com.garvinex.deer.notification.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;

public class NotificationViewHolder$$ViewBinder<T extends NotificationViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source
  ) {
    View view;
    // findRequiredView fails with an error naming the field from its last argument when the id is
    // absent from the layout. item and statusView are plain View fields, so they need no cast.
    view = finder.findRequiredView(source, R.id.v_item, "field 'item'");
    target.item = view;
    view = finder.findRequiredView(source, R.id.v_status, "field 'statusView'");
    target.statusView = view;
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'userAvatarIv'");
    // castView checks the found view against the field's type, here SimpleDraweeView, and reports
    // the id and field name if it does not match.
    target.userAvatarIv = finder.castView(view, R.id.iv_user_avatar, "field 'userAvatarIv'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'coverImg'");
    target.coverImg = finder.castView(view, R.id.iv_cover, "field 'coverImg'");
    view = finder.findRequiredView(source, R.id.txt_user_name, "field 'userNameTxt'");
    target.userNameTxt = finder.castView(view, R.id.txt_user_name, "field 'userNameTxt'");
    view = finder.findRequiredView(source, R.id.txt_reply_to, "field 'replyToTxt'");
    target.replyToTxt = finder.castView(view, R.id.txt_reply_to, "field 'replyToTxt'");
    view = finder.findRequiredView(source, R.id.txt_notification_content, "field 'notificationContent'");
    target.notificationContent = finder.castView(view, R.id.txt_notification_content, "field 'notificationContent'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.txt_time, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.txt_from_topic, "field 'fromTopicTxt'");
    target.fromTopicTxt = finder.castView(view, R.id.txt_from_topic, "field 'fromTopicTxt'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every view field on the holder is null, so using one then throws a
    // NullPointerException.
    target.item = null;
    target.statusView = null;
    target.userAvatarIv = null;
    target.coverImg = null;
    target.userNameTxt = null;
    target.replyToTxt = null;
    target.notificationContent = null;
    target.timeTxt = null;
    target.fromTopicTxt = null;
  }
}
