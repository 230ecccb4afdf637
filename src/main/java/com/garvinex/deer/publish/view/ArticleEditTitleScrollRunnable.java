/*
 * Second step of a tap on the title: it scrolls by the offset the tap listener stored, then moves
 * focus to the title field.
 */
package com.garvinex.deer.publish.view;

class ArticleEditTitleScrollRunnable implements Runnable {

    final ArticleEditTitleTapListener scrollListener;

    ArticleEditTitleScrollRunnable(ArticleEditTitleTapListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        scrollListener.activity.mScrollView.scrollBy(0, scrollListener.activity.scrollY);
        scrollListener.activity.mTitleEdt.requestFocus();
    }
}
