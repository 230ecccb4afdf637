/*
 * Smooth scroller that moves slowly and stops with the target item centred in the usable screen
 * height, nudged up by a margin.
 */
package com.garvinex.deer.topics.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

class TopicsSmoothScroller extends LinearSmoothScroller {

    final TopicsLayoutManager layoutManager;

    public TopicsSmoothScroller(TopicsLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: at densityDpi 480 this is about 0.104, so a 1000 px scroll takes
        // about 104 ms.
        return 50f / displayMetrics.densityDpi;
    }


    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || !layoutManager.canScrollVertically()) {
            return 0;
        }
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int top = layoutManager.getDecoratedTop(view) - params.topMargin;
        final int bottom = layoutManager.getDecoratedBottom(view) + params.bottomMargin;
        final int viewHeight = bottom - top;
        // The target top is where the item sits when centred: contentHeight 1800 and a 1000 px
        // item give 400. When that is above snapLimit it moves up by snapMargin, e.g. to 370 with
        // a 30 px margin, and calculateDtToFit returns the distance that lines the item up with
        // that slot.
        final int start = (this.layoutManager.contentHeight - viewHeight) / 2;
        int offset = start;
        if (offset > this.layoutManager.snapLimit) {
            offset -= this.layoutManager.snapMargin;
        }
        return calculateDtToFit(top, bottom, offset, offset + viewHeight, snapPreference);
    }


    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // The direction comes from the owning layout manager, so the scroller knows which way to
        // move before the target is laid out.
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }
}
