/*
 * Handles pull-to-refresh. If the presenter is already loading, the spinner is stopped at once and
 * nothing is requested; otherwise the presenter refreshes.
 */
package com.garvinex.deer.topiccontent.view;

import com.garvinex.deer.custom.view.swiperefreshlayout.OnRefreshListener;

class TopicRefreshListener implements OnRefreshListener {
    final TopicContentActivity activity;

    TopicRefreshListener(TopicContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.getPresenter().isLoading()) {
            // 当前有其他数据正在加载时，取消本次刷新
            activity.mRefreshLayout.setRefreshing(false);
        } else {
            activity.getPresenter().refresh();
        }
    }
}
