/*
 * Keeps the fragment's refresh layout enabled only at verticalOffset 0, so any collapse, e.g. an
 * offset of -40, disables the swipe until the bar is back at 0.
 */
package com.garvinex.deer.discover.view;

import android.support.design.widget.AppBarLayout;

/**
 * Pull to refresh works only while the app bar is fully expanded.
 */
class OffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final DiscoverFragment fragment;

    OffsetListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        fragment.mRefreshLayout.setEnabled(verticalOffset == 0);
    }
}
