/*
 * Turns a swipe-to-refresh gesture into a DiscoverPresenter refresh; the cast throws
 * ClassCastException if the fragment's presenter is any other type.
 */
package com.garvinex.deer.discover.view;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvinex.deer.discover.presenter.DiscoverPresenter;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DiscoverFragment fragment;

    RefreshListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ((DiscoverPresenter) fragment.getPresenter()).refresh();
    }
}
