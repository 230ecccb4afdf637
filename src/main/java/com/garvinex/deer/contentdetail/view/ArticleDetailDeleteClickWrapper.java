/*
 * Adapts ArticleDetailDeleteClickListener to the ViewClickCallback type that the more popup takes,
 * passing each onViewClick on to the listener's onDeleteClick.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import com.garvinex.deer.personal.view.ViewClickCallback;

final class ArticleDetailDeleteClickWrapper implements ViewClickCallback {
    private final ArticleDetailDeleteClickListener listener;

    private ArticleDetailDeleteClickWrapper(ArticleDetailDeleteClickListener listener) {
        this.listener = listener;
    }

    /**
     * The only way to build one, because the constructor is private.
     */
    public static ViewClickCallback create(ArticleDetailDeleteClickListener listener) {
        return new ArticleDetailDeleteClickWrapper(listener);
    }

    @Override
    public void onViewClick(View v) {
        listener.onDeleteClick(v);
    }
}
