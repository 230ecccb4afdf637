package com.garvinex.deer.custom.view.loadmore.internal;

import android.support.v7.widget.RecyclerView;

import com.garvinex.deer.custom.view.loadmore.LoadMoreCallback;
import com.garvinex.deer.custom.view.loadmore.LoadMoreController;

/**
 * Collects the options. build checks the RecyclerView and fills in defaults.
 */
public class LoadMoreBuilder {

    private final RecyclerView recyclerView;
    private final LoadMoreCallback callback;
    private int threshold;
    private LoadingViewFactory loadingViewFactory;
    private boolean enabled;
    private SpanSizeProvider spanSizeProvider;

    public LoadMoreBuilder(RecyclerView recyclerView,
                           LoadMoreCallback callback) {
        // By default more is requested 5 items from the end, and the indicator is shown.
        threshold = 5;
        enabled = true;
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    /**
     * The number of items from end that should trigger more items
     * callback.
     *
     * @param threshold the number of items
     * @return the updated builder instance
     */
    public LoadMoreBuilder setThreshold(int threshold) {
        // Not range-checked. With 0, more is requested only once the last items are on screen, for
        // example 40 items, 10 children and first visible 30.
        this.threshold = threshold;
        return this;
    }

    /**
     * A factory used to create and bind the view-holders for the
     * "load more"-indicator that RecyclerView should show.
     *
     * @param loadingViewFactory the view factory
     * @return the updated builder instance
     */
    public LoadMoreBuilder setLoadingViewFactory(LoadingViewFactory loadingViewFactory) {
        // Null here falls back to DEFAULT_FACTORY in build.
        this.loadingViewFactory = loadingViewFactory;
        return this;
    }

    /**
     * Whether a "load more"-indicator should be shown or not.
     * <p>
     * The default value is {@code true}.
     *
     * @param enabled {@code true} if the "loading more"-indicator should be shown
     * @return the updated builder instance
     */
    public LoadMoreBuilder setLoadMoreEnabled(boolean enabled) {
        // When false, no wrapper or span lookup is installed, but scrolling still calls loadMore.
        this.enabled = enabled;
        return this;
    }

    /**
     * The span count the loading row fills in a grid, instead of the layout manager's.
     *
     * @param spanCount the number of spans
     * @return the updated builder instance
     */
    public LoadMoreBuilder setSpanCount(final int spanCount) {
        this.spanSizeProvider = new SpanSizeProvider() {
            @Override
            public int getSpanCount() {
                return spanCount;
            }
        };
        return this;
    }

    /**
     * Creates a new {@link LoadMoreController} based on the configuration
     * of this builder.
     * <p>
     * If no {@link LoadingViewFactory LoadingViewFactory} is specified,
     * a default view-factory will be used.
     *
     * @return the new controller instance
     */
    public LoadMoreController build() {
        // The adapter must already be set because it is wrapped at once. The layout manager must
        // be set because checkLoadMore reads it during construction.
        if (recyclerView.getAdapter() == null) {
            throw new IllegalStateException("Adapter needs to be set!");
        }

        if (recyclerView.getLayoutManager() == null) {
            throw new IllegalStateException("LayoutManager needs to be set on the RecyclerView");
        }

        if (loadingViewFactory == null) {
            loadingViewFactory = LoadingViewFactory.DEFAULT_FACTORY;
        }

        // When unset, the span count comes from the layout manager, or 1 outside grids.
        if (spanSizeProvider == null) {
            spanSizeProvider = new GridSpanCounter(recyclerView.getLayoutManager());
        }

        // Construction installs the listeners and may call loadMore right away.
        return new RecyclerLoadMoreController(
                recyclerView, callback, threshold, enabled, loadingViewFactory, spanSizeProvider);
    }
}
