/*
 * Collects the title, body and optional link from the article editor and submits them to the
 * presenter. It first records an analytics event.
 */
package com.garvinex.deer.publish.view;

import android.view.View;
import android.webkit.URLUtil;

import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.publish.presenter.PublishPresenter;

class ArticleEditPublishClickListener implements View.OnClickListener {
    final ArticleEditActivity activity;

    ArticleEditPublishClickListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.onEvent("click_publish_from_article_edit_page");

        // Text is trimmed, and empty values are passed on unchecked.
        String title = activity.mTitleEdt.getText().toString().trim();
        String content = activity.mContentEdt.getText().toString().trim();
        String copyLink = activity.mCopyLinkTipsEdt.getText().toString().trim();
        copyLink = URLUtil.isValidUrl(copyLink) ? copyLink : "";
        ((PublishPresenter) activity.getPresenter()).submitArticle(title, content, copyLink);
    }
}
