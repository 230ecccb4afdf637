/*
 * Ties the toolbar's alpha to how far the app bar has collapsed: 0 when fully expanded, 1 when
 * fully collapsed.
 */
package com.garvinex.deer.discover.view;

import android.support.design.widget.AppBarLayout;

/**
 * Fades the toolbar in as the recommend pager collapses.
 */
class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final DiscoverFragment fragment;

    AppBarOffsetListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset runs from 0 down to -range, so with range 300 an offset of -150 gives alpha
        // 0.5.
        int range = appBarLayout.getTotalScrollRange();
        // Skips a zero range, which would make the division meaningless.
        if (range > 0) {
            fragment.mToolBar.setAlpha(-verticalOffset / (float) range);
        }
    }
}
