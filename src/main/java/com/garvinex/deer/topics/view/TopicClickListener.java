/*
 * Opens the topic content screen for a tapped topic and logs an analytics event first. The topic
 * and its list position go in as extras. The screen is started with request code 10 through the
 * fragment, so any result comes back to the fragment and not to the activity.
 */
package com.garvinex.deer.topics.view;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.topiccontent.view.TopicContentActivity;
import com.garvinex.deer.topics.model.Topic;

import java.util.HashMap;
import java.util.Map;

class TopicClickListener implements ItemClickListener<Topic> {
    final TopicsFragment fragment;
    TopicClickListener(TopicsFragment fragment) {
        this.fragment = fragment;

    }


    @Override
    public void onItemClick(View view, Topic topic, int position) {
        Map<String, String> params = new HashMap<>();
        // The parameter joins id and title with a colon, e.g. "42:Title".
        params.put("param_id", topic.getId() + ":" + topic.getTitle());

        AnalyticsUtils.onEventWithParams("click_topic_from_explore", params);
        Intent intent = new Intent(fragment.getActivity(), TopicContentActivity.class);
        intent.putExtra("extra_model", topic);
        intent.putExtra("extra_position", position);
        fragment.startActivityForResult(intent, 10);
    }
}
