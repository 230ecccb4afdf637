/*
 * Per-page click handler built at bind time; it forwards the tap to the adapter's
 * pageClickListener with the holder's item view instead of the clicked view.
 */
package com.garvinex.deer.discover.view.adapter;

import android.view.View;

import com.garvinex.deer.topics.model.Topic;

class RecommendClickListener implements View.OnClickListener {
    final RecommendViewPageAdapter adapter;
    final RecommendViewPageAdapter.ViewHolder holder;
    final Topic topic;
    final int position;

    RecommendClickListener(RecommendViewPageAdapter adapter, RecommendViewPageAdapter.ViewHolder holder, Topic topic, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // There is no null check, so pageClickListener must be set before any page is clicked.
        adapter.pageClickListener.onPageClick(holder.itemView, topic, position);
    }
}
