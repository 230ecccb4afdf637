package com.garvinex.deer.custom.view.loadmore.internal;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Creates and binds the holders for the loading row. DEFAULT_FACTORY inflates
 * R.layout.loading_row.
 */
public interface LoadingViewFactory {

    LoadingViewFactory DEFAULT_FACTORY = new DefaultLoadingViewFactory();

    /**
     * Called when RecyclerView needs a new view holder for the loading-indicator.
     */
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Called to bind the loading indicator at the given position.
     */
    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
}
