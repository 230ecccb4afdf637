/*
 * Adds spinner hiding and empty-view toggling to the list view callbacks the presenter drives.
 */
package com.garvinex.deer.notification.view;

import com.garvinex.deer.base.ListView;

public interface NotificationView extends ListView {
  void hideRefresh(boolean withAnim);

  void showEmptyView(boolean show);
}
