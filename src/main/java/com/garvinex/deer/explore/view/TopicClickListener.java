/*
 * Opens the topic screen for a tapped topic header, passing the topic as extra_model.
 * HeaderClickListener calls it only once it has been set on the adapter. The view and position
 * arguments are not used.
 */
package com.garvinex.deer.explore.view;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.lab.view.LabTopicContentActivity;
import com.garvinex.deer.topics.model.Topic;

class TopicClickListener implements ItemClickListener<Topic> {
    final ExploreFragment fragment;

    TopicClickListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Topic topic, int position) {
        Intent topicIntent = new Intent(fragment.getContext(), LabTopicContentActivity.class);
        topicIntent.putExtra("extra_model", topic);
        fragment.startActivity(topicIntent);
    }
}
