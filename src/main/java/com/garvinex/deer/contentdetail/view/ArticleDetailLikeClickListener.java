/*
 * Logs an analytics event and calls the presenter's toggleLike with the topic the presenter
 * currently holds, so the same button handles every press.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;

class ArticleDetailLikeClickListener implements View.OnClickListener {

    final ArticleDetailActivity activity;

    ArticleDetailLikeClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.onEvent("click_like_from_detail");
        activity.getPresenter().toggleLike(activity.getPresenter().getTopic());
    }
}
