/*
 * Drives paging for a RecyclerView by checking on every scroll, and, when enabled, on every
 * inner-adapter change, whether the user is near the end; if so, it asks the callback to load
 * more. When enabled, it swaps in a wrapper adapter that adds a loading row, forwards inner
 * changes to it through a data observer and, in grids, makes that row span the full width. The
 * builder requires the RecyclerView to have its adapter and layout manager before this is created.
 */
package com.garvinex.deer.custom.view.loadmore.internal;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.garvinex.deer.custom.view.loadmore.LoadMoreCallback;
import com.garvinex.deer.custom.view.loadmore.LoadMoreController;

public final class RecyclerLoadMoreController extends LoadMoreController {

    /**
     * Both listeners hold this controller and call back into it.
     */
    private final RecyclerView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);
    private final RecyclerView.AdapterDataObserver dataObserver = new LoadMoreDataObserver(this);
    private final RecyclerView recyclerView;
    private final LoadMoreCallback callback;
    private final int threshold;
    LoadMoreWrapperAdapter adapter;
    private GridSpanSizeLookup gridLookup;

    RecyclerLoadMoreController(RecyclerView recyclerView, LoadMoreCallback callback,
                               int threshold, boolean enabled,
                               LoadingViewFactory factory, SpanSizeProvider spanSizeProvider) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        this.threshold = threshold;

        recyclerView.addOnScrollListener(scrollListener);

        if (enabled) {
            // Wrap the original adapter so a loading indicator can be appended,
            // and keep listening to the original adapter's changes
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            this.adapter = new LoadMoreWrapperAdapter(adapter, factory);
            // The observer's forwarding keeps the wrapper's positions in step with the inner data.
            adapter.registerAdapterDataObserver(dataObserver);
            recyclerView.setAdapter(this.adapter);

            // The grid's existing lookup is wrapped, not replaced, so normal items keep their
            // spans.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                gridLookup = new GridSpanSizeLookup(((GridLayoutManager) recyclerView.getLayoutManager()).getSpanSizeLookup(),
                        spanSizeProvider, this.adapter);
                ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(gridLookup);
            }
        }

        // Runs once at build time so an empty or short list asks for its first page without
        // waiting for a scroll.
        checkLoadMore();
    }

    /**
     * Called from LoadMoreDataObserver, which is registered only when the wrapper exists, so
     * adapter is non-null here.
     */
    final void refreshLoadingState() {
        // Show the loading indicator only while not all items are loaded
        adapter.setLoadingEnabled(!callback.isEnd());
        checkLoadMore();
    }

    void checkLoadMore() {
        int numberOfChildren = recyclerView.getChildCount();
        // This count includes the loading row while it is shown.
        int numberOfItems = recyclerView.getLayoutManager().getItemCount();
        int firstVisibleItemPosition = 0;

        // GridLayoutManager extends LinearLayoutManager, so grids take this branch.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            // List/Linear layout
            LinearLayoutManager mgr =
                    (LinearLayoutManager) recyclerView.getLayoutManager();
            firstVisibleItemPosition = mgr.findFirstVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // Staggered grid layout
            if (recyclerView.getLayoutManager().getChildCount() > 0) {
                StaggeredGridLayoutManager mgr =
                        (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // Uses the first visible position of the first span only; with no children the
                // check keeps 0.
                firstVisibleItemPosition = mgr.findFirstVisibleItemPositions(null)[0];
            }
        } else {
            throw new IllegalStateException("LayoutManager needs to subclass LinearLayoutManager " +
                    "or StaggeredGridLayoutManager");
        }

        // For example, with 30 items, 8 child views and threshold 5, 22 <= first + 5 holds once
        // the first visible position reaches 17.
        if (numberOfItems - numberOfChildren <= firstVisibleItemPosition + threshold ||
                numberOfItems == 0) {
            // An empty list also asks for more items
            if (!callback.isLoading() && !callback.isEnd()) {
                // The isLoading and isEnd guards keep repeated scroll events from starting
                // overlapping loads or loading past the end.
                callback.loadMore();
            }
        }
    }

    @Override
    public void setLoadingEnabled(boolean enabled) {
        // Does nothing when the controller was built with loading disabled, since no wrapper
        // exists then.
        if (adapter != null) {
            adapter.setLoadingEnabled(enabled);
        }
    }

}
