/*
 * Logs an analytics event and calls the article detail presenter's clickComment with null comment,
 * view and tap point, unlike a comment-row tap, which passes all three.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;

class ArticleDetailCommentClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    ArticleDetailCommentClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.onEvent("click_add_comment_from_detail");
        activity.getPresenter().clickComment(null, null, null);
    }
}
