/*
 * Produces the "loading more" row for a load-more list. When fullSpan is set and the list uses a
 * staggered grid, the row stretches across all columns. The row is inflated from loading_row and
 * needs no binding.
 */
package com.garvinex.deer.custom.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvinex.deer.R;
import com.garvinex.deer.custom.view.loadmore.internal.LoadingViewFactory;

/**
 * The "loading more" row at the end of a list. With fullSpan it takes a whole row of a staggered
 * grid instead of one column.
 */
public class LoadMoreFooter implements LoadingViewFactory {

    private final boolean fullSpan;

    public LoadMoreFooter() {
        // Defaults to a single-column footer.
        this(false);
    }

    public LoadMoreFooter(boolean fullSpan) {
        this.fullSpan = fullSpan;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_row, parent, false);
        // Inflation gives StaggeredGridLayoutManager.LayoutParams only when the parent list uses
        // that layout manager; with other managers the fullSpan flag has no effect.
        if (fullSpan && view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
        }
        // Empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
