/*
 * Wraps an activity's content in a layout driven by ViewDragHelper. Touches go to the helper,
 * which captures the content only from an enabled edge, clamps it to 0..width and, on release,
 * settles it either off-screen or back. contentLeft and scrollPercent carry the drag position
 * between the callbacks and layout, and listeners hear about the edge touch, each move and the
 * final close. attachToActivity must run before any drag is possible.
 */
package com.garvinex.deer.base.activity.swipeback;

import android.app.Activity;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's decor content and lets it be dragged off to the right from the left edge.
 * Released past a third of the width (or flung to the right) it slides off and the listeners get
 * onPanelClosed; otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Fraction of the width the content must pass to close when it is released with no horizontal
     * velocity.
     */
    private static final float CLOSE_THRESHOLD = 0.3f;
    private static final int MIN_FLING_VELOCITY = 400; // dp per second

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();

    private View contentView;
    private int edgeFlags;
    private int contentLeft;
    private float scrollPercent;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Converts to pixels per second: with density 3, 400 dp/s becomes 1200 px/s.
        dragHelper.setMinVelocity(MIN_FLING_VELOCITY * getResources().getDisplayMetrics().density);
    }

    /**
     * @param edgeFlags the edges a swipe may start from (1 = ViewDragHelper.EDGE_LEFT)
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        // Kept here as well, because tryCaptureView and getViewHorizontalDragRange read it.
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /**
     * Moves the decor view's content into this layout and puts this layout in its place. The
     * content takes the theme's window background, as the window itself is made transparent.
     */
    public void attachToActivity(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        // A theme without windowBackground gives resource id 0, and the content then keeps its own
        // background.
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        // The child must leave the decor before it can be added here, since a view can have only
        // one parent.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Before attachToActivity there is no content, so touches pass through untouched.
        return contentView != null && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (contentView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null && contentLeft != 0) {
            // A relayout would put the content back at 0; this reapplies the drag offset, so a
            // layout pass during a swipe does not make the content jump.
            contentView.offsetLeftAndRight(contentLeft - contentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        // Drives the settle animation frame by frame until it reaches its target.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content view is captured, and only when the touch began on a tracked edge.
            boolean edgeTouched = child == contentView && dragHelper.isEdgeTouched(edgeFlags, pointerId);
            if (edgeTouched) {
                for (SwipeListener listener : listeners) {
                    listener.onEdgeTouch();
                }
            }
            return edgeTouched;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Returns 1 when left-edge tracking is on and 0 otherwise; ViewDragHelper treats a
            // zero range as no horizontal drag.
            return edgeFlags & ViewDragHelper.EDGE_LEFT;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and its width, so it can only move to the right.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // Example: left 324 on a 1080 px view gives 0.3.
            scrollPercent = Math.abs((float) left / contentView.getWidth());
            invalidate();
            for (SwipeListener listener : listeners) {
                listener.onScroll(ViewDragHelper.EDGE_LEFT, scrollPercent);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling closes and any leftward fling returns; with no velocity, the
            // position decides. At 400 of 1080 (about 0.37) the content closes; at exactly 0.3 it
            // returns, because the test is strict.
            boolean close = xvel > 0 || xvel == 0 && scrollPercent > CLOSE_THRESHOLD;
            dragHelper.settleCapturedViewAt(close ? releasedChild.getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Fires only when the content has come to rest fully off-screen, at left equal to its
            // width; a return to 0 notifies no one.
            if (state == ViewDragHelper.STATE_IDLE && scrollPercent >= 1) {
                for (SwipeListener listener : listeners) {
                    listener.onPanelClosed(state);
                }
            }
        }
    }
}
