/*
 * Presents the inner adapter's items followed by one loading row while enabled, routing that row
 * to the loading factory and every other position to the inner adapter. The row sits at the last
 * position, equal to the inner item count, and uses a fixed view type so onCreateViewHolder can
 * tell it apart from inner rows.
 */
package com.garvinex.deer.custom.view.loadmore.internal;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

class LoadMoreWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /*
     * The view type of the loading indicator is derived from this value.
     */
    public static final int MAX_NUMBER_OF_ITEMS = Integer.MAX_VALUE;

    private final RecyclerView.Adapter adapter;
    private final LoadingViewFactory factory;

    private boolean enabled = true;

    public LoadMoreWrapperAdapter(RecyclerView.Adapter adapter, LoadingViewFactory factory) {
        this.adapter = adapter;
        this.factory = factory;
    }

    /**
     * Notifies only when the value actually changes, so repeated calls with the same value post
     * nothing.
     */
    void setLoadingEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (!this.enabled) {
                // Remove the indicator item
                notifyItemRemoved(adapter.getItemCount());
            } else {
                // Show the indicator item again
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isLoadingPosition(position)) {
            factory.onBindViewHolder(holder, position);
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Integer.MAX_VALUE - 50 is 2147483597; an inner adapter view type equal to this would be
        // routed to the factory.
        if (viewType == MAX_NUMBER_OF_ITEMS - 50) {
            return factory.onCreateViewHolder(parent, viewType);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadingPosition(position)) {
            return MAX_NUMBER_OF_ITEMS - 50;
        } else {
            return adapter.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 inner items give 11 while enabled, with the loading row at position 10,
        // and give 10 when disabled.
        return enabled ? adapter.getItemCount() + 1 : adapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // The loading row has no stable id.
        return isLoadingPosition(position) ? RecyclerView.NO_ID : adapter.getItemId(position);
    }

    boolean isLoadingPosition(int position) {
        return enabled && position == getLoadingPosition();
    }

    private int getLoadingPosition() {
        // The "load more"-indicator is the last item when enabled
        return enabled ? getItemCount() - 1 : RecyclerView.NO_POSITION;
    }
}
