/*
 * Keeps the selection and the toolbar in step with scrolling. Any movement hides the selected
 * item's follow view, and the selection is worked out again when scrolling stops. The toolbar
 * shows while the list can still scroll up and hides once it reaches the top.
 */
package com.garvinex.deer.topics.view;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class TopicsScrollListener extends RecyclerView.OnScrollListener {


    final TopicsFragment fragment;

    TopicsScrollListener(TopicsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.updateSelectedHolder();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (fragment.selectedHolder != null)
            fragment.selectedHolder.hide();
        if (ViewCompat.canScrollVertically(recyclerView, -1)) {
            // The show makes the toolbar visible as it starts, so this check keeps a show from
            // restarting on every scroll frame.
            if (fragment.mToolBarLayout.getVisibility() != View.VISIBLE) {
                fragment.toolbarAnimator.animate(fragment.mToolBarLayout, true);
            }

        } else {
            if (fragment.mToolBarLayout.getVisibility() == View.VISIBLE) {
                fragment.toolbarAnimator.animate(fragment.mToolBarLayout, false);
            }
        }
    }
}
