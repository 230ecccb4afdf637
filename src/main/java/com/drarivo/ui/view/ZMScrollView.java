/*
 * Turns ScrollView's scroll-offset callback into a vertical-only listener call that carries the
 * direction, the signed delta and the current offset. There is one listener at a time, and each
 * setOnScrollListener call replaces it.
 */
package com.drarivo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each vertical scroll step to an OnScrollListener.
 */
public class ZMScrollView extends ScrollView {

    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = -1;

    public interface OnScrollListener {
        /**
         * @param direction        DIRECTION_UP when the content moves up (scrollY grows), else DIRECTION_DOWN
         * @param dy               change of scrollY since the last call
         * @param currentScrolledY scrollY now
         */
        void onScroll(int direction, int dy, int currentScrolledY);
    }

    private OnScrollListener onScrollListener;

    public ZMScrollView(Context context) {
        super(context);
    }

    public ZMScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing null stops the callbacks.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Horizontal-only changes, where t equals oldt, are not reported. Example: oldt 250 to t
        // 300 gives DIRECTION_UP, dy 50 and 300; moving back to 200 then gives DIRECTION_DOWN, dy
        // -100 and 200.
        if (onScrollListener != null && t != oldt) {
            onScrollListener.onScroll(t > oldt ? DIRECTION_UP : DIRECTION_DOWN, t - oldt, t);
        }
    }
}
