package com.garvinex.deer.custom.view.swiperefreshlayout;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Called when the user pulls a MySwipeRefreshLayout down to refresh.
 */
public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
