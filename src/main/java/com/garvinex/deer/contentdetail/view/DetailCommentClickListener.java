/*
 * Logs an analytics event and asks the presenter to start a comment, passing null for all three
 * clickComment arguments.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;

class DetailCommentClickListener implements View.OnClickListener {
    final ContentDetailActivity activity;

    DetailCommentClickListener(ContentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.onEvent("click_add_comment_from_detail");
        activity.getPresenter().clickComment(null,null,null);
    }

}
