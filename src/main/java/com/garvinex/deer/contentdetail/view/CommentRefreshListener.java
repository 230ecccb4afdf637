/*
 * Reloads the comment list from its first page whenever the swipe-refresh layout triggers a
 * refresh.
 */
package com.garvinex.deer.contentdetail.view;

import android.support.v4.widget.SwipeRefreshLayout;

class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CommentActivity activity;

    CommentRefreshListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.getPresenter().loadFirstPage();
    }
}
