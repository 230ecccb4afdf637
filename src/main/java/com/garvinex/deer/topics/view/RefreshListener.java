/*
 * Handles the pull-to-refresh gesture for the topics list by starting a presenter refresh unless a
 * load is already running.
 */
package com.garvinex.deer.topics.view;

import com.garvinex.deer.custom.view.swiperefreshlayout.OnRefreshListener;
import com.garvinex.deer.topics.presenter.TopicsPresenter;

class RefreshListener implements OnRefreshListener {

    final TopicsFragment fragment;

    RefreshListener(TopicsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // While a load runs, the spinner is switched off at once and no second refresh is started.
        if (((TopicsPresenter) fragment.getPresenter()).isLoading()) {
            fragment.mRefreshLayout.setRefreshing(false);
        } else
            ((TopicsPresenter) fragment.getPresenter()).refresh();
    }
}
