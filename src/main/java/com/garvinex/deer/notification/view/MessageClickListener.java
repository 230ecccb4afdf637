/*
 * Routes clicks inside a notification row by view id: the avatar opens the sender's profile, and
 * the row body opens either a web link for system messages or the related article. Each screen is
 * started only when the data it needs is present, so missing fields make the click do nothing
 * beyond analytics logging.
 */
package com.garvinex.deer.notification.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garvinex.deer.R;
import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.contentdetail.view.ContentDetailActivity;
import com.garvinex.deer.notification.model.NotificationMessage;
import com.garvinex.deer.others.WebViewActivity;
import com.garvinex.deer.personal.view.PersonalActivity;

class MessageClickListener implements ItemClickListener<NotificationMessage> {
  final NotificationFragment fragment;

  MessageClickListener(NotificationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, NotificationMessage message, int position) {
    switch (view.getId()) {
      case R.id.iv_user_avatar:
        // The event is logged even when there is no sender to open.
        AnalyticsUtils.onEvent("click_others_personal_center");
        if (message.getSourceUser() != null) {
          Intent intent = new Intent(fragment.getActivity(), PersonalActivity.class);
          intent.putExtra("extra_model", message.getSourceUser());
          fragment.startActivity(intent);
        }
        break;
      case R.id.v_item:
        if ("system".equals(message.getType())) {
          // Guards against the empty string fromJson stores when link_url is absent.
          if (!TextUtils.isEmpty(message.getLinkUrl())) {
            AnalyticsUtils.onEvent("open_link_from_message");
            Intent intent = new Intent(fragment.getContext(), WebViewActivity.class);
            intent.putExtra("URL", message.getLinkUrl());
            fragment.startActivity(intent);
          }
        } else {
          AnalyticsUtils.onEvent("click_message_item");
          // Articles that are null or not visible are not opened; the row position travels with
          // the article.
          if (message.getArticle() != null && message.getArticle().isVisible()) {
            Intent intent = new Intent(fragment.getActivity(), ContentDetailActivity.class);
            intent.putExtra("extra_model", message.getArticle());
            intent.putExtra("extra_position", position);
            fragment.startActivity(intent);
          }
        }
        break;
    }
  }
}
