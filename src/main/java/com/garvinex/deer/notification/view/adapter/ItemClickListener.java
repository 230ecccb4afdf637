/*
 * Click handler set on a notification row and its avatar: it holds the adapter, message and
 * position captured at bind time and, on a click, passes them to the adapter's listener unless
 * ClickGuard.isFastClick() returns true or no listener is set.
 */
package com.garvinex.deer.notification.view.adapter;

import android.view.View;

import com.garvinex.deer.util.ClickGuard;
import com.garvinex.deer.notification.model.NotificationMessage;

class ItemClickListener implements View.OnClickListener {
    final NotificationAdapter adapter;
    final NotificationMessage notification;
    final int position;

    ItemClickListener(NotificationAdapter adapter, NotificationMessage notification, int position) {
        this.adapter = adapter;
        this.notification = notification;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!ClickGuard.isFastClick() && adapter.listener != null) {
            adapter.listener.onItemClick(v, notification, position);
        }
    }
}
