/*
 * Logs an analytics event on click, then forwards the trimmed text of the activity's content field
 * to the presenter's addComment.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;

class AddCommentClickListener implements View.OnClickListener {
    final AddCommentActivity activity;

    AddCommentClickListener(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.onEvent("click_add_comment_from_add_comment");
        // Empty or whitespace-only input such as "   " trims to "" and is dropped, so addComment
        // only ever gets non-blank text.
        if (!activity.mContentEdt.getText().toString().trim().equals("")) {
            activity.getPresenter().addComment(activity.mContentEdt.getText().toString().trim());
        }
    }
}
