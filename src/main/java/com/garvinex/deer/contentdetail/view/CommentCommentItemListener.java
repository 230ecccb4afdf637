/*
 * Comment-screen version of the comment-row tap handler. A tap on the comment item logs an event
 * and passes the comment, the view and its tap point to the presenter's clickComment.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import com.garvinex.deer.R;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.contentdetail.view.adapter.CommentTapCallback;

class CommentCommentItemListener implements CommentTapCallback {
    final CommentActivity activity;

    CommentCommentItemListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentTap(View v, CommentModel model, int position, int[] point) {
        // Only the comment item id is handled; every other view id is ignored.
        switch (v.getId()) {
            case R.id.v_comment_item: {
                AnalyticsUtils.onEvent("click_add_comment_from_comment");
                activity.getPresenter().clickComment(model, v, point);
            }
            break;
        }
    }
}
