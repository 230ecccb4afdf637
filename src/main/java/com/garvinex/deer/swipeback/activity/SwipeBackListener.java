/*
 * Listens to the swipe-back layout and finishes the helper's activity once the panel closes;
 * scroll and edge-touch events are ignored.
 */
package com.garvinex.deer.swipeback.activity;

import com.garvinex.deer.base.activity.swipeback.SwipeBackUtils;
import com.garvinex.deer.base.activity.swipeback.SwipeListener;

class SwipeBackListener implements SwipeListener {
    
    final SwipeBackHelper helper;

    SwipeBackListener(SwipeBackHelper helper) {
        this.helper = helper;
    } // end of SwipeBackListener

    @Override
    public void onScroll(int edgeFlag, float fractionScreen) {

    }

    @Override
    public void onEdgeTouch() {

    }

    @Override
    public void onPanelClosed(int newState) {
        // Reads the helper's package-private activity field, set when the helper was built.
        SwipeBackUtils.finishActivity(helper.activity);
    }

} // end of SwipeBackListener
