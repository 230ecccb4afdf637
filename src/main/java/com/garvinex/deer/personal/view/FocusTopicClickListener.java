/*
 * Opens a followed topic when its list item is clicked: it first logs an analytics event for the
 * topic, then starts one of two content screens depending on the topic's explore flag.
 */
package com.garvinex.deer.personal.view;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.lab.view.LabTopicContentActivity;
import com.garvinex.deer.topiccontent.view.TopicContentActivity;
import com.garvinex.deer.topics.model.Topic;

import java.util.HashMap;
import java.util.Map;

class FocusTopicClickListener implements ItemClickListener<Topic>
{
	final FocusTopicFragment fragment;

	FocusTopicClickListener(FocusTopicFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, Topic topic, int position)
	{
		Map<String, String> analyticsMap = new HashMap<String, String>();
		// The parameter joins id and title with a colon, so a topic with id 7 titled Cats is
		// logged as 7:Cats.
		analyticsMap.put("param_id", topic.getId() + ":" + topic.getTitle());
		AnalyticsUtils.onEventWithParams("click_topic_from_follow_list", analyticsMap);
		// Explore topics open the lab screen and every other topic opens the regular topic screen;
		// both receive the topic under the extra_model key.
		if (topic.isExplore())
		{
			Intent intent = new Intent(fragment.getContext(), LabTopicContentActivity.class);
			intent.putExtra("extra_model", topic);
			fragment.startActivity(intent);
		}
		else
		{
			Intent intent = new Intent(fragment.getContext(), TopicContentActivity.class);
			intent.putExtra("extra_model", topic);
			fragment.startActivity(intent);
		}
	}
}
