/*
 * Re-runs the controller's load check on every scroll event in either direction; the scroll deltas
 * are ignored.
 */
package com.garvinex.deer.custom.view.loadmore.internal;

import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final RecyclerLoadMoreController controller;

    LoadMoreScrollListener(RecyclerLoadMoreController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        controller.checkLoadMore();
    }
}
