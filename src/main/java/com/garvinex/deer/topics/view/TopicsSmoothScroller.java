package com.garvinex.deer.topics.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.dc;
import android.support.v7.widget.en;
import android.support.v7.widget.eo;
import android.util.DisplayMetrics;
import android.view.View;

class TopicsSmoothScroller extends dc {

    final TopicsLayoutManager layoutManager;

    public TopicsSmoothScroller(TopicsLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    /**
     * This shrinks as densityDpi grows: 480 dpi gives about 0.104.
     */
    @Override
    protected float a(DisplayMetrics displayMetrics) {
        return 50f / displayMetrics.densityDpi;
    }


    @Override
    public int a(View view, int snapPreference) {
        final en layoutManager = e();
        if (layoutManager == null || !layoutManager.g()) {
            return 0;
        }
        final eo params = (eo) view.getLayoutParams();
        final int top = layoutManager.h(view) - params.topMargin;
        final int bottom = layoutManager.j(view) + params.bottomMargin;
        final int viewHeight = bottom - top;
        // Centre the view within contentHeight. For example, 1800 and 1000 give 400.
        final int start = (this.layoutManager.contentHeight - viewHeight) / 2;
        int offset = start;
        // If the centred offset is below snapLimit, move it up by snapMargin. For example, 400
        // with a limit of 200 and a margin of 30 becomes 370.
        if (offset > this.layoutManager.snapLimit) {
            offset -= this.layoutManager.snapMargin;
        }
        return a(top, bottom, offset, offset + viewHeight, snapPreference);
    }


    @Override
    public PointF a(int targetPosition) {
        return layoutManager.d(targetPosition);
    }
}
