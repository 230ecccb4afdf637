/*
 * Caps every vertical scroll step at limit pixels in either direction, so a single large step
 * cannot jump the list; horizontal scrolling is left unchanged.
 */
package com.garvinex.deer.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A LinearLayoutManager that scrolls at most {@code limit} pixels per scroll step, so a fling
 * moves the list more evenly.
 */
public class LimitedLinearLayoutManager extends LinearLayoutManager {
    private final int limit;

    public LimitedLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int limit) {
        super(context, orientation, reverseLayout);
        this.limit = limit;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The clamp keeps dy within [-limit, limit]: with limit 50, dy 120 becomes 50 and dy -80
        // becomes -50. The returned distance is what the superclass actually consumed for the
        // clamped value.
        return super.scrollVerticallyBy(Math.max(-limit, Math.min(limit, dy)), recycler, state);
    }
}
