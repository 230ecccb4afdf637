/*
 * Runnable form of the refresh action; running it loads the first page of comments.
 */
package com.garvinex.deer.contentdetail.view;

class CommentRefreshTask implements Runnable {
    final CommentActivity activity;

    CommentRefreshTask(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getPresenter().loadFirstPage();
    }
}
