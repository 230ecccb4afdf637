/*
 * Tracks whether a finger is down on the view. It sets isPublishing while the finger is down and
 * clears it on release or cancel.
 */
package com.garvinex.deer.publish.view;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

class ArticleEditTouchListener implements View.OnTouchListener {
    final ArticleEditActivity activity;

    ArticleEditTouchListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        boolean consumed = false;
        // Uses the masked action, so pointer index bits in multi-touch events do not hide DOWN,
        // MOVE, UP or CANCEL.
        switch (MotionEventCompat.getActionMasked(e)) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (!activity.isPublishing) {
                    activity.isPublishing = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both clear the flag, so an interrupted gesture does not leave it
                // set.
                activity.isPublishing = false;
                break;
        }
        // Always returns false, so the view's own touch handling still runs.
        return consumed;
    }
}
