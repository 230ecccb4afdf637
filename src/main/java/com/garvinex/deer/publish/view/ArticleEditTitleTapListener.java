/*
 * Handles a confirmed single tap on the title. It stores the title's offset inside the scroll view
 * on the activity and schedules the scroll and focus step.
 */
package com.garvinex.deer.publish.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ArticleEditTitleTapListener extends GestureDetector.SimpleOnGestureListener {
    final ArticleEditActivity activity;

    ArticleEditTitleTapListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        activity.mTitleEdt.getGlobalVisibleRect(activity.titleBounds);
        activity.mScrollView.getGlobalVisibleRect(activity.contentBounds);
        // For example, a title top of 250 and a scroll view top of 100 gives scrollY 150.
        activity.scrollY = activity.titleBounds.top - activity.contentBounds.top;
        // The scroll waits 200 ms on the activity's handler.
        activity.getHandler().postDelayed(new ArticleEditTitleScrollRunnable(this), 200);
        return false;
    }
}
