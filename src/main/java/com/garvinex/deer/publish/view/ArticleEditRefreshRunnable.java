/*
 * Runnable that asks the activity to recompute the height of its pictures area when a handler or
 * view runs it.
 */
package com.garvinex.deer.publish.view;

class ArticleEditRefreshRunnable implements Runnable {
    final ArticleEditActivity activity;

    ArticleEditRefreshRunnable(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updatePicturesHeight();
    }
}
