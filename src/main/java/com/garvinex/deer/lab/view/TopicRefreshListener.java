/*
 * Handles the swipe-to-refresh gesture for the fragment by asking its presenter to refresh.
 */
package com.garvinex.deer.lab.view;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvinex.deer.lab.topiccontent.LabTopicContentPresenter;

class TopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final LastLabTopicContentFragment fragment;

    TopicRefreshListener(LastLabTopicContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // While the presenter is already loading, the spinner is stopped at once and no second
        // request starts.
        if (((LabTopicContentPresenter) fragment.getPresenter()).isLoading()) {
            fragment.mRefreshLayout.setRefreshing(false);
        } else {
            ((LabTopicContentPresenter) fragment.getPresenter()).refresh();
        }
    }
}
