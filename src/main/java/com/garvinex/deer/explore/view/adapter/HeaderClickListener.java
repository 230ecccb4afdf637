/*
 * Set on each topic header row at bind time, holding the adapter, the topic and its position. On
 * click it reads the adapter's topicClickListener at that moment, so a listener set after binding
 * is still used. A tap does nothing while no listener is set.
 */
package com.garvinex.deer.explore.view.adapter;

import android.view.View;

import com.garvinex.deer.topics.model.Topic;

class HeaderClickListener implements View.OnClickListener {
	final ExploreAdapter adapter;
	final Topic topic;
	final int position;

	HeaderClickListener(ExploreAdapter adapter, Topic topic, int position) {
		this.adapter = adapter;
		this.topic = topic;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.topicClickListener != null) {
			adapter.topicClickListener.onItemClick(v, topic, position);
		}
	}
}
