/*
 * Pull-to-refresh container that adds nothing to SwipeRefreshLayout; both constructors pass
 * straight through, and the two-argument one is the one XML inflation needs.
 */
package com.garvinex.deer.custom.view.swiperefreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh layout, inflated from layouts under id refresh_layout.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
