/*
 * RecyclerView that turns flings into smooth scrolls to a chosen item. When the layout manager
 * implements SnapPositionProvider, fling sorts each gesture into a snap, a normal fling or a fast
 * fling by speed and direction. It asks the provider for a target, scrolls there and logs an
 * analytics event for that kind. onTouchEvent snaps on a release or cancel that did not fling, and
 * flingActive tells it whether fling ran during that event.
 */
package com.garvinex.deer.topics.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class ZMRecycleView extends RecyclerView {

    /**
     * Velocities below this count as zero in fling; it is scaled by density and not taken from
     * ViewConfiguration.
     */
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private int fastFlingUpVelocity;
    private int fastFlingDownVelocity;
    private boolean fastFlingEnabled = true;
    private boolean flingActive = false;

    public ZMRecycleView(Context context) {
        super(context);
        initFlingThresholds(context);
    }

    public ZMRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFlingThresholds(context);
    }

    public ZMRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFlingThresholds(context);
    }

    private void initFlingThresholds(Context context) {
        final ViewConfiguration vc = ViewConfiguration.get(context);
        // At density 3 it is 1200.
        minFlingVelocity = (int) (400 * context.getResources().getDisplayMetrics().density);
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();

        // The fast thresholds follow the device's maximum fling velocity: above 20000 they are
        // fixed at 13500 and 17000; at 18000 they become 12600 and 14400; at 12000, 9600 and 9000;
        // at 10000 or less fast flings are off.
        if (maxFlingVelocity > 20000) {
            fastFlingUpVelocity = 13500;
            fastFlingDownVelocity = 17000;

        } else if (maxFlingVelocity > 15000) {
            fastFlingUpVelocity = (int) (maxFlingVelocity * 0.7);
            fastFlingDownVelocity = (int) (maxFlingVelocity * 0.8);

        } else if (maxFlingVelocity > 10000) {
            fastFlingUpVelocity = (int) (maxFlingVelocity * 0.8);
            fastFlingDownVelocity = (int) (maxFlingVelocity * 0.75);

        } else {
            fastFlingEnabled = false;
        }
        LogUtil.d("ZMRecycleView", "mMaxFlingVelocity = " + maxFlingVelocity
                                    + " , mFastFlingUpVelocity = " + fastFlingUpVelocity);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean handled;
        boolean doFling;
        final LayoutManager lm = getLayoutManager();
        // Set before any branch so onTouchEvent knows this gesture reached fling, whatever the
        // outcome.
        flingActive = true;
        if (!(lm instanceof SnapPositionProvider)) {
            // we don't know your layout manager, please implements SnapPositionProvider
            // or handle fling here
            handled = super.fling(velocityX, velocityY);
        } else {
            SnapPositionProvider snapProvider = (SnapPositionProvider) lm;
            if (!isLayoutFrozen()) {
                final boolean canScrollHorizontal = lm.canScrollHorizontally();
                final boolean canScrollVertical = lm.canScrollVertically();
                // A velocity below minFlingVelocity, or on an axis that cannot scroll, counts as
                // 0.
                if (!canScrollHorizontal || Math.abs(velocityX) < minFlingVelocity) {
                    velocityX = 0;
                }
                if (!canScrollVertical || Math.abs(velocityY) < minFlingVelocity) {
                    velocityY = 0;
                }
                // A gesture with no usable velocity snaps to the nearest item and does not fling.
                if (velocityX == 0 && velocityY == 0) {
                    Map<String, String> params = new HashMap<>();
                    params.put("fast_fling_max_fling_velocity", "" + maxFlingVelocity);
                    AnalyticsUtils.onEventWithParams("scroll_topics", params);
                    final int position = snapProvider.findSnapPosition();
                    super.smoothScrollToPosition(position);
                    handled = true;
                } else {
                    // A nested parent gets first claim; if it takes the pre-fling, this view does
                    // not move and returns false.
                    if (!dispatchNestedPreFling(velocityX, velocityY)) {
                        final boolean canScroll = canScrollHorizontal || canScrollVertical;
                        dispatchNestedFling(velocityX, velocityY, canScroll);
                        if (canScroll) {
                            // Velocities are clamped to ±maxFlingVelocity before the fast checks:
                            // with a maximum of 12000, a velocity of 15000 becomes 12000.
                            final int clampedX = Math.max(-maxFlingVelocity, Math.min(velocityX, maxFlingVelocity));
                            final int clampedY = Math.max(-maxFlingVelocity, Math.min(velocityY, maxFlingVelocity));
                            doFling = false;
                            if (fastFlingEnabled) {
                                // A positive velocityY is checked against fastFlingUpVelocity and
                                // a zero or negative one against fastFlingDownVelocity, in
                                // absolute value both times.
                                if (clampedY > 0) {
                                    if (Math.abs(clampedY) >= fastFlingUpVelocity) {
                                        doFling = true;
                                    }
                                } else {
                                    if (Math.abs(clampedY) >= fastFlingDownVelocity) {
                                        doFling = true;
                                    }
                                }
                            }
                            if (doFling) {
                                Map<String, String> params = new HashMap<>();
                                params.put("fast_fling_max_fling_velocity", "" + maxFlingVelocity);
                                AnalyticsUtils.onEventWithParams("fast_fling_topics", params);
                                final int position = snapProvider.findFlingPosition(clampedX, clampedY);
                                super.smoothScrollToPosition(position);
                            } else {
                                Map<String, String> params = new HashMap<>();
                                params.put("fast_fling_max_fling_velocity", "" + maxFlingVelocity);
                                AnalyticsUtils.onEventWithParams("nomal_fling_topics", params);
                                final int position = snapProvider.findNormalFlingPosition(clampedX, clampedY);
                                super.smoothScrollToPosition(position);
                            }
                            // Returning true tells RecyclerView the gesture is handled, so it does
                            // not start its own fling.
                            handled = true;
                        } else {
                            handled = false;
                        }
                    } else {
                        handled = false;
                    }
                }
            } else {
                // While layout is frozen nothing moves and false is returned.
                handled = false;
            }
        }

        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Cleared first so only a fling call made inside this event's super.onTouchEvent counts.
        flingActive = false;
        boolean handled = super.onTouchEvent(e);
        // A cancelled gesture always snaps; a release snaps only when super.onTouchEvent did not
        // reach fling for it.
        if (e.getAction() == MotionEvent.ACTION_CANCEL
            || !flingActive && e.getAction() == MotionEvent.ACTION_UP) {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof SnapPositionProvider) {
                final int position = ((SnapPositionProvider) layoutManager).findSnapPosition();
                super.smoothScrollToPosition(position);
            }
        }
        flingActive = false;
        return handled;
    }
}
