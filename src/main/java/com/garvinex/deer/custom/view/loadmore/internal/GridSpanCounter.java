/*
 * Reads the grid's span count once, at construction, so the loading row can fill a whole row; any
 * other layout manager counts as one span.
 */
package com.garvinex.deer.custom.view.loadmore.internal;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

class GridSpanCounter implements SpanSizeProvider {

    private final int spanCount;

    public GridSpanCounter(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            // For example, a GridLayoutManager with 3 spans gives 3, and a later change on the
            // manager is not seen.
            this.spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else {
            this.spanCount = 1;
        }
    }

    @Override
    public int getSpanCount() {
        return spanCount;
    }
}
