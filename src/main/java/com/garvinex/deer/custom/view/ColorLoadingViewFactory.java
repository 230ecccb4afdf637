/*
 * Creates the "loading more" row for a load-more list, painted on one fixed background colour.
 * Each row is inflated from loading_row and needs no binding.
 */
package com.garvinex.deer.custom.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvinex.deer.R;
import com.garvinex.deer.custom.view.loadmore.internal.LoadingViewFactory;

/**
 * The "loading more" row on a given background colour.
 */
public class ColorLoadingViewFactory implements LoadingViewFactory {

    private final int color;

    public ColorLoadingViewFactory(int color) {
        this.color = color;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the RecyclerView's layout params
        // apply; the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_row, parent, false);
        view.setBackgroundColor(color);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
