package com.garvinex.deer.gallery.view;

import android.view.MotionEvent;
import android.view.View;

class DialogTouchListener implements View.OnTouchListener {
    final PreviewPictureDialog dialog;
    final android.support.v4.view.q gestureDetector;

    DialogTouchListener(PreviewPictureDialog dialog, android.support.v4.view.q gestureDetector) {
        this.dialog = dialog;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.a(event);
        return false;
    }
}
