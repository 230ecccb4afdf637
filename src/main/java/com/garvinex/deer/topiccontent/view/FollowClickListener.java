/*
 * Logs a follow or unfollow analytics event for the current topic, then asks the presenter to
 * toggle its follow state.
 */
package com.garvinex.deer.topiccontent.view;

import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.topics.model.Topic;

import java.util.HashMap;
import java.util.Map;

class FollowClickListener implements View.OnClickListener {
    final TopicContentActivity activity;

    FollowClickListener(TopicContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Topic topic = activity.getPresenter().getTopic();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("param_id", topic.getId() + ":" + topic.getTitle());
        // The event name is chosen from isFollowed() before toggleFollow runs, so a followed topic
        // logs click_unfollow_topic. param_id joins the topic id and title with a colon.
        AnalyticsUtils.onEventWithParams(topic.isFollowed() ? "click_unfollow_topic" : "click_follow_topic", paramMap);

        activity.getPresenter().toggleFollow(false);
    }
}
