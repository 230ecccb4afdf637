/*
 * Handles a confirmed single tap on the article editor's content area. It measures the offset,
 * stores it on the activity, and posts the scroll step to run later.
 */
package com.garvinex.deer.publish.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ArticleEditContentTapListener extends GestureDetector.SimpleOnGestureListener {

    final ArticleEditActivity activity;

    ArticleEditContentTapListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Only acts while the content has fewer than six lines.
        if (activity.mContentEdt.getLineCount() < 6) {
            activity.mTitleEdt.getGlobalVisibleRect(activity.titleBounds);
            activity.mScrollView.getGlobalVisibleRect(activity.contentBounds);
            // This is the gap between the tops of the title field and the scroll view. For
            // example, a title top of 300 and a scroll view top of 120 stores 180.
            activity.scrollY = activity.titleBounds.top - activity.contentBounds.top;
            // The scroll and focus step runs 200 ms later on the activity's handler.
            activity.getHandler().postDelayed(new ArticleEditContentScrollRunnable(this), 200);
        }
        // Returning false leaves the tap unconsumed.
        return false;
    }
}
