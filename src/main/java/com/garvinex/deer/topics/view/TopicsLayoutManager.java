/*
 * Vertical list layout manager that also tells ZMRecycleView which position a snap or fling should
 * end on. It smooth-scrolls with TopicsSmoothScroller, which centres the target item. The
 * constructor caches the usable screen height, a 10 dp snap margin and two offsets from
 * AppContext, which the position and centring math use.
 */
package com.garvinex.deer.topics.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView.SmoothScroller;
import android.support.v7.widget.RecyclerView.State;
import android.util.TypedValue;
import android.view.View;

import com.garvinex.deer.util.AppContext;
import com.garvinex.deer.topics.animation.FlingDeceleration;
import com.drarivo.share.util.ScreenUtils;

public class TopicsLayoutManager extends LinearLayoutManager implements SnapPositionProvider {

    /**
     * snapMargin, snapLimit and contentHeight are read by TopicsSmoothScroller when it centres an
     * item.
     */
    int snapMargin;
    int snapLimit;
    int contentHeight;
    private FlingDeceleration flingHelper;
    private int anchorY;

    public TopicsLayoutManager(Context context) {
        super(context);
        contentHeight = ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight();
        this.flingHelper = new FlingDeceleration(context);
        snapMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        anchorY = AppContext.getTopOffset();
        snapLimit = AppContext.getTopOffset() + ScreenUtils.getStatusBarHeight();
    }

    /**
     * A fast fling jumps ten items in its direction and never goes below position 0: from first
     * position 3 it targets 13 going forward and 0 going back.
     */
    private int computeFlingPosition(int velocity, int childTop, int childHeight, int position) {
        final int sign = (int) (0.85 * velocity) < 0 ? -1 : 1;
        return sign < 0 ? Math.max(position - 10, 0) : position + 10;
    }

    @Override
    public int findFlingPosition(int velocityX, int velocityY) {
        // With no children there is no first item to measure, so 0 is returned; the other two
        // finders do the same.
        if (getChildCount() == 0) {
            return 0;
        }
        final View firstChild = getChildAt(0);
        return computeFlingPosition(velocityY, firstChild.getTop(), firstChild.getHeight(), getPosition(firstChild));

    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
        SmoothScroller linearSmoothScroller = new TopicsSmoothScroller(this, recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);

    }

    @Override
    public int findNormalFlingPosition(int velocityX, int velocityY) {
        if (getChildCount() == 0) {
            return 0;
        }
        final View firstChild = getChildAt(0);
        int position = getPosition(firstChild);
        int orientation = getOrientation();
        if (orientation == VERTICAL) {

            // For positive velocityY the target is the next item, or the one after it when the
            // first item lies more than half its height above anchorY: with anchorY 200, top -150
            // and height 400, 350 > 200 gives +2. Zero or negative velocity keeps the first
            // visible item.
            if (velocityY > 0) {
                int top = firstChild.getTop();
                if (anchorY - top > firstChild.getHeight() / 2) {
                    position += 2;
                } else {
                    position += 1;
                }
            }

        } else if (orientation == HORIZONTAL) {
            // Horizontally, a positive velocity skips two items and any other velocity keeps the
            // first one.
            if (velocityX > 0) {
                position += 2;
            }
        }
        return position;
    }

    @Override
    public int findSnapPosition() {
        if (getChildCount() == 0) {
            return 0;
        }
        final View firstChild = getChildAt(0);
        int position = getPosition(firstChild);

        int top = firstChild.getTop();

        // The first item counts as passed once at least half its measured height lies above the
        // top offset: with offset 100, top -200 and height 600, 300 >= 300 gives the next
        // position.
        if (AppContext.getTopOffset() - top >= firstChild.getMeasuredHeight() / 2) {
            position += 1;
        }

        return position;

    }


}
