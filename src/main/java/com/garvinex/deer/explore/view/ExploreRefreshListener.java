/*
 * Forwards a pull-to-refresh gesture to the fragment's presenter; the cast requires that presenter
 * to be an ExplorePresenter.
 */
package com.garvinex.deer.explore.view;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvinex.deer.explore.presenter.ExplorePresenter;

class ExploreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ExploreFragment fragment;

    ExploreRefreshListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ((ExplorePresenter) fragment.getPresenter()).refresh();
    }

}
