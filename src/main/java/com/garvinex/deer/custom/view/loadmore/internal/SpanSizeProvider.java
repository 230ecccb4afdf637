package com.garvinex.deer.custom.view.loadmore.internal;

/**
 * Gives the span count the loading row stretches across.
 */
public interface SpanSizeProvider {
    /**
     * Returns the span count for a grid layout.
     *
     * @return grid span count
     */
    int getSpanCount();
}
