/*
 * Ties one comment to a ViewClickCallback, so that a later click on any view reaches the comment
 * activity's onItemViewClick along with that comment.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.personal.view.ViewClickCallback;

final class CommentItemClickHandler implements ViewClickCallback {
    private final CommentActivity activity;
    private final CommentModel comment;

    private CommentItemClickHandler(CommentActivity activity, CommentModel comment) {
        this.activity = activity;
        this.comment = comment;
    }

    /**
     * Static factory; each call makes a new callback bound to the given comment.
     */
    public static ViewClickCallback create(CommentActivity activity,
                                           CommentModel comment) {
        return new CommentItemClickHandler(activity, comment);
    }

    @Override
    public void onViewClick(View v) {
        activity.onItemViewClick(comment, v);
    }

}
