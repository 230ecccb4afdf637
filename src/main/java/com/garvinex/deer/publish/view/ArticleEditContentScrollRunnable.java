/*
 * Second step of a tap on the content area: it scrolls by the offset the tap listener stored, then
 * moves focus to the content field.
 */
package com.garvinex.deer.publish.view;

class ArticleEditContentScrollRunnable implements Runnable {

    final ArticleEditContentTapListener tapListener;

    ArticleEditContentScrollRunnable(ArticleEditContentTapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public void run() {
        tapListener.activity.mScrollView.scrollBy(0, tapListener.activity.scrollY);
        tapListener.activity.mContentEdt.requestFocus();
    }
}
