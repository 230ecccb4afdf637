/*
 * Ties one comment to a ViewClickCallback, so that a later click on any view reaches the content
 * detail activity's onItemViewClick together with that comment.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.personal.view.ViewClickCallback;

final class ContentDetailItemClickHandler implements ViewClickCallback {
    private final ContentDetailActivity activity;
    private final CommentModel comment;

    private ContentDetailItemClickHandler(ContentDetailActivity activity, CommentModel comment) {
        this.activity = activity;
        this.comment = comment;
    }

    /**
     * Static factory; each call makes a new callback bound to the given comment.
     */
    public static ViewClickCallback create(ContentDetailActivity activity,
                                           CommentModel comment) {
        return new ContentDetailItemClickHandler(activity, comment);
    }

    @Override
    public void onViewClick(View v) {
        activity.onItemViewClick(comment, v);
    }
}
