/*
 * Tracks scrolling of the fragment's content list to show or hide its header and to pick which
 * topic the header highlights. Each scroll works out a position one less than the first visible
 * adapter position. It then compares the top row's offset with the header's height to choose that
 * item or the one before it. It reads and writes the fragment's highlightPosition, so it depends
 * on the fragment keeping that field as the current highlight.
 */
package com.garvinex.deer.lab.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;

class LabTopicScrollListener extends RecyclerView.OnScrollListener {
    final LastLabTopicContentFragment fragment;

    LabTopicScrollListener(LastLabTopicContentFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) fragment.mContentRcv.getLayoutManager();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // Subtracting one maps adapter index 1 to position 0, and index 0 to -1.
        int position = firstVisibleItemPosition -1;
        // Header visibility changes only when the position differs from the current highlight:
        // shown at 0, hidden at -1.
        if (fragment.highlightPosition != position) {
            if(position == 0) {
                fragment.setHeaderVisible(true);
            } else if (position == -1) {
                fragment.setHeaderVisible(false);
            }
        }

        // Stops while adapter index 0 is still the first visible row.
        if (position < 0) return;

        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // Needs at least two visible rows before it compares the top row with the header.
        if (firstVisibleItemPosition >= lastVisibleItemPosition) return;

        View topView = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
        if(topView == null) return;

        // The top item has moved under the header view
        if (topView.getTop() < fragment.mHeaderView.getHeight() - AutoUtils.scaleValue(fragment.getResources().getDimensionPixelOffset(R.dimen.item_padding_huge_px))) {
            if (fragment.highlightPosition != position) {
                fragment.showTopicHeader(position, true);
                fragment.highlightPosition = position;
            }
        } else {
            // When the top row is still below the threshold, the previous item stays highlighted:
            // first visible index 4 gives position 3 and highlights 2. This branch never
            // highlights item 0.
            if (fragment.highlightPosition != position - 1
                    && position - 1 > 0) {
                fragment.showTopicHeader(position - 1, true);
                fragment.highlightPosition = position - 1;
            }
        }

    }
}
