/*
 * Receives a page click from the recommend pager and starts TopicContentActivity with the clicked
 * Topic under the "extra_model" extra; the view and position are not used.
 */
package com.garvinex.deer.discover.view;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.discover.view.adapter.PageClickListener;
import com.garvinex.deer.topiccontent.view.TopicContentActivity;
import com.garvinex.deer.topics.model.Topic;

/**
 * A recommend page opens its topic.
 */
class RecommendClickListener implements PageClickListener {
    final DiscoverFragment fragment;

    RecommendClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageClick(View view, Topic topic, int position) {
        Intent intent = new Intent(fragment.getContext(), TopicContentActivity.class);
        // The key must match what TopicContentActivity reads, and Topic must match a putExtra
        // overload for this to compile.
        intent.putExtra("extra_model", topic);
        fragment.startActivity(intent);
    }
}
