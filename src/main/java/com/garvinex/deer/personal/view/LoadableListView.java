/*
 * A ListView contract that can also toggle an empty view and end a loading indicator.
 */
package com.garvinex.deer.personal.view;

import com.garvinex.deer.base.ListView;

public interface LoadableListView extends ListView {
  void showEmptyView(boolean show);

  void stopLoading(boolean stop);
}
