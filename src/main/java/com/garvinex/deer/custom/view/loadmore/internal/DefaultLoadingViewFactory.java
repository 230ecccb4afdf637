/*
 * Builds the built-in loading row from the loading_row layout; nothing is bound per position.
 */
package com.garvinex.deer.custom.view.loadmore.internal;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvinex.deer.R;

final class DefaultLoadingViewFactory implements LoadingViewFactory {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_row, parent, false);
        return new LoadingViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
