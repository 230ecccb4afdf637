/*
 * Feeds every touch on the dialog's pager to the gesture detector, so that a single tap can close
 * the dialog.
 */
package com.garvinex.deer.gallery.view;

import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;

class DialogTouchListener implements View.OnTouchListener {
    final PreviewPictureDialog dialog;
    final GestureDetectorCompat gestureDetector;

    DialogTouchListener(PreviewPictureDialog dialog, GestureDetectorCompat gestureDetector) {
        this.dialog = dialog;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the ViewPager still handles it and
        // swiping between pictures keeps working.
        return false;
    }
}
