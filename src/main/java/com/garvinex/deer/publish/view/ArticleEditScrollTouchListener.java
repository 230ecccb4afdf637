/*
 * Feeds every touch on the view into the activity's content gesture detector. The detector's
 * result decides whether the touch is consumed.
 */
package com.garvinex.deer.publish.view;

import android.view.MotionEvent;
import android.view.View;

class ArticleEditScrollTouchListener implements View.OnTouchListener {
    final ArticleEditActivity activity;

    ArticleEditScrollTouchListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.contentGestureDetector.onTouchEvent(event);
    }
}
