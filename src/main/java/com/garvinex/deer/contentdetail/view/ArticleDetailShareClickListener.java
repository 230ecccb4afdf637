/*
 * Logs an analytics event, then has the article detail activity show its share dialog.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;

class ArticleDetailShareClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    ArticleDetailShareClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.onEvent("click_share_from_detail");
        activity.showShareDialog();
    }
}
