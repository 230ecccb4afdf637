/*
 * Feeds every touch on the view into the gesture detector and returns false. The view's own
 * handling and click listeners still run, so the detector only observes the event stream.
 */
package com.garvinex.deer.explore.view.adapter;

import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touch events to the gesture detector without consuming them.
 */
class ExploreTouchListener implements View.OnTouchListener {

    final ExploreAdapter adapter;
    final GestureDetectorCompat gestureDetector;

    ExploreTouchListener(ExploreAdapter adapter,
        GestureDetectorCompat gestureDetector) {
        this.adapter = adapter;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }
}
