/*
 * Two-step delete on the article detail page. A click shows the activity's more popup anchored to
 * the clicked view. The popup's delete entry comes back through a wrapper to onDeleteClick, which
 * logs an event and asks the presenter to delete its current topic.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import com.garvinex.deer.R;
import com.garvinex.deer.util.AnalyticsUtils;

class ArticleDetailDeleteClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    ArticleDetailDeleteClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    final void onDeleteClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                AnalyticsUtils.onEvent("click_article_delete_from_detail");
                activity.getPresenter().deleteTopic(activity.getPresenter().getTopic());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A new wrapper is installed on every click, just before the popup is shown.
        activity.morePopup.setDeleteListener(ArticleDetailDeleteClickWrapper.create(this));
        activity.morePopup.showAnchored(v);
    }
}
