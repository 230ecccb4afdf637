/*
 * Listens to the inner adapter and repeats each change on the wrapper adapter, then refreshes the
 * loading row and the load check. Positions pass through unchanged because the wrapper places its
 * only extra row after every inner item.
 */
package com.garvinex.deer.custom.view.loadmore.internal;

import android.support.v7.widget.RecyclerView;

class LoadMoreDataObserver extends RecyclerView.AdapterDataObserver {

    final RecyclerLoadMoreController controller;

    LoadMoreDataObserver(RecyclerLoadMoreController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged() {
        // Refreshing after each forward lets a change in isEnd hide or show the loading row, and
        // lets new data trigger the next page check.
        controller.adapter.notifyDataSetChanged();
        controller.refreshLoadingState();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        controller.adapter.notifyItemRangeChanged(positionStart, itemCount);
        controller.refreshLoadingState();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        controller.adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        controller.refreshLoadingState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // For example, 5 items inserted at position 20 become an insert of 5 at 20 on the wrapper,
        // and the loading row moves behind them.
        controller.adapter.notifyItemRangeInserted(positionStart, itemCount);
        controller.refreshLoadingState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        controller.adapter.notifyItemRangeRemoved(positionStart, itemCount);
        controller.refreshLoadingState();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        controller.adapter.notifyItemMoved(fromPosition, toPosition);
        controller.refreshLoadingState();
    }
}
