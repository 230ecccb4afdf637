/*
 * Wraps the grid's previous span lookup so the loading row fills a full row, while every other
 * position keeps its old span size.
 */
package com.garvinex.deer.custom.view.loadmore.internal;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final GridLayoutManager.SpanSizeLookup layoutLookup;
    private final SpanSizeProvider spanProvider;
    private final LoadMoreWrapperAdapter wrapper;

    public GridSpanSizeLookup(GridLayoutManager.SpanSizeLookup layoutLookup,
                              SpanSizeProvider spanProvider,
                              LoadMoreWrapperAdapter wrapper) {
        this.layoutLookup = layoutLookup;
        this.spanProvider = spanProvider;
        this.wrapper = wrapper;
    }

    @Override
    public int getSpanSize(int position) {
        // For example, with 10 inner items and 3 spans, position 10 is the loading row and gets 3,
        // while position 4 gets whatever the previous lookup returns.
        return (wrapper.isLoadingPosition(position)) ? spanProvider.getSpanCount() :
                layoutLookup.getSpanSize(position);
    }
}
