/*
 * Logs an analytics event on each tap and opens the activity's share dialog, which is built on
 * first use and reused after that.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;

class ShareClickListener implements View.OnClickListener {
    final ContentDetailActivity activity;

    ShareClickListener(ContentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.onEvent("click_share_from_detail");
        this.activity.showShareDialog();
    }
}
