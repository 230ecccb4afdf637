/*
 * Handles a click on a topic tag by logging a click_topic_tag analytics event and doing nothing
 * else.
 */
package com.garvinex.deer.topiccontent.view;

import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;

class TopicTagClickListener implements View.OnClickListener {
    final TopicContentActivity activity;

    TopicTagClickListener(TopicContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsUtils.onEvent("click_topic_tag");
    }
}
