/*
 * Callbacks DiscoverPresenter makes on its screen, each only while the view is attached.
 */
package com.garvinex.deer.discover.view;

import com.garvinex.deer.base.BaseView;
import com.garvinex.deer.base.ChangeType;

public interface DiscoverView extends BaseView {

    void onDataChanged(ChangeType type, int start, int count);

    void onError(Throwable throwable, boolean isFirstPage);

    void setRefreshing(boolean refreshing);

    void openPersonalCenter();

    void updateIndicator();
}
