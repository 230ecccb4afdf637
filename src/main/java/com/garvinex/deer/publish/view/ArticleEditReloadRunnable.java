/*
 * Runnable that asks the activity to recompute the height of its pictures area when a handler or
 * view runs it.
 */
package com.garvinex.deer.publish.view;

class ArticleEditReloadRunnable implements Runnable {
    final ArticleEditActivity activity;

    ArticleEditReloadRunnable(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updatePicturesHeight();
    }
}
