/*
 * Passes each touch event on a comment row to its gesture detector. It then returns false, so the
 * view still handles the event itself.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener implements View.OnTouchListener {
    final CommentAdapter adapter;
    final GestureDetectorCompat touchDetector;

    CommentTouchListener(CommentAdapter adapter, GestureDetectorCompat touchDetector) {
        this.adapter = adapter;
        this.touchDetector = touchDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchDetector.onTouchEvent(event);
        return false;
    }
}
