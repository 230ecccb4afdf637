/*
 * Gesture callbacks for the image preview. A completed single tap finishes the preview through the
 * activity's back handling.
 */
package com.garvinex.deer.topiccontent.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A single tap on an image closes the preview the same way as back, with the fade.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final ImgPreviewActivity activity;

    GestureListener(ImgPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down claims the gesture; without it the detector never reports the
        // single tap that follows.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        activity.onBackPressed();
        return true;
    }
}
