/*
 * Opens TopicContentActivity for a tapped topic row, passing the Topic as the "extra_model" extra,
 * the same launch the recommend page listener does.
 */
package com.garvinex.deer.discover.view;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.topiccontent.view.TopicContentActivity;
import com.garvinex.deer.topics.model.Topic;

/**
 * A topic row opens its topic.
 */
class TopicClickListener implements ItemClickListener<Topic> {
    final DiscoverFragment fragment;

    TopicClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Topic topic, int position) {
        Intent intent = new Intent(fragment.getContext(), TopicContentActivity.class);
        intent.putExtra("extra_model", topic);
        // Fragment.startActivity throws IllegalStateException if the fragment is no longer
        // attached when the click arrives.
        fragment.startActivity(intent);
    }
}
