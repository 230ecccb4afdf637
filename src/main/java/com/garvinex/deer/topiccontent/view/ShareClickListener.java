/*
 * Handles the share button: it logs a click_share analytics event, then has the activity show its
 * share dialog.
 */
package com.garvinex.deer.topiccontent.view;

import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;

class ShareClickListener implements View.OnClickListener {
    final TopicContentActivity activity;

    ShareClickListener(TopicContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsUtils.onEvent("click_share");
        activity.showShareDialog();
    }
}
