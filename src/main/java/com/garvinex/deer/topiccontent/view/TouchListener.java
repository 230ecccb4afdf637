/*
 * Touch hook on the preview pager that shows every event to the tap detector without consuming it.
 */
package com.garvinex.deer.topiccontent.view;

import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds the pager's touches to the tap detector and leaves them to the pager, so swiping still
 * turns the pages.
 */
class TouchListener implements View.OnTouchListener {
    final ImgPreviewActivity activity;
    final GestureDetectorCompat gestureDetector;

    TouchListener(ImgPreviewActivity activity, GestureDetectorCompat gestureDetector) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning false leaves the event unhandled here, so the pager's own touch handling still
        // runs.
        return false;
    }
}
