/*
 * Lays out views a fixed distance beyond the visible area and performs smoothScrollToPosition with
 * its own LinearSmoothScroller. That scroller takes its direction from this manager, so the scroll
 * goes the right way in either orientation and with reverseLayout.
 */
package com.garvinex.deer.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * A LinearLayoutManager that lays out preCacheDistance pixels beyond the screen and scrolls
 * smoothly to a position when asked.
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    /**
     * Extra pixels laid out outside the viewport, handed to the framework unchanged on every
     * layout pass.
     */
    private final int preCacheDistance;

    public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout, int preCacheDistance) {
        super(context, orientation, reverseLayout);
        this.preCacheDistance = preCacheDistance;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // A larger value creates and binds views before they scroll into sight, at the cost of
        // keeping more views alive.
        return preCacheDistance;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller for each call, because a LinearSmoothScroller is used for one target
        // only.
        LinearSmoothScroller scroller = new SmoothScroller(this, recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * Asks the layout manager for the direction of the target, so it works in both orientations.
     */
    static class SmoothScroller extends LinearSmoothScroller {
        final SmoothScrollLayoutManager layoutManager;

        SmoothScroller(SmoothScrollLayoutManager layoutManager, Context context) {
            super(context);
            this.layoutManager = layoutManager;
        }

        @Override
        public android.graphics.PointF computeScrollVectorForPosition(int targetPosition) {
            // LinearLayoutManager derives the vector from its orientation, its reverse flag and
            // the first child's position, so scrolling toward a target above the first child gives
            // a negative direction.
            return layoutManager.computeScrollVectorForPosition(targetPosition);
        }
    }
}
