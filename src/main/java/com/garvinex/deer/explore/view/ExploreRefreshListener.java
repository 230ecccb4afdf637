package com.garvinex.deer.explore.view;

import android.support.v4.widget.bm;

import com.garvinex.deer.explore.presenter.ExplorePresenter;

/**
 * Refresh listener for the swipe layout. Each swipe calls the presenter's refresh.
 */
class ExploreRefreshListener implements bm {

    final ExploreFragment fragment;

    ExploreRefreshListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        ((ExplorePresenter) fragment.getPresenter()).refresh();
    }

}
