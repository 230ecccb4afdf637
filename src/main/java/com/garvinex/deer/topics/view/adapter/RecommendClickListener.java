/*
 * Click handler for one recommendation page. It forwards the click to the adapter's clickListener,
 * with the topic and page position captured when the page was built.
 */
package com.garvinex.deer.topics.view.adapter;

import android.view.View;

import com.garvinex.deer.topics.model.Topic;

class RecommendClickListener implements View.OnClickListener {
    final RecommendViewPageAdapter adapter;
    final Topic topic;
    final int position;

    RecommendClickListener(RecommendViewPageAdapter adapter, Topic topic, int position) {
        this.adapter = adapter;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read at click time, not when this handler is created.
        adapter.clickListener.onItemClick(v, topic, position);
    }
}
