/*
 * Dismisses the preview dialog on a confirmed single tap, which the detector reports only once a
 * double tap is ruled out.
 */
package com.garvinex.deer.gallery.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DialogGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PreviewPictureDialog dialog;

    DialogGestureListener(PreviewPictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        dialog.dismiss();
        return false;
    }
}
