/*
 * Logs an analytics event and asks the presenter to toggle the like on its current topic, which is
 * passed in explicitly.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;

class LikeClickListener implements View.OnClickListener {
    final ContentDetailActivity activity;

    LikeClickListener(ContentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.onEvent("click_like_from_detail");
        activity.getPresenter().toggleLike(activity.getPresenter().getTopic());
    }
}
