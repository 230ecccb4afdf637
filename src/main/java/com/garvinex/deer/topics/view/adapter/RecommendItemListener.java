/*
 * Callback for clicks on a recommendation page, receiving its topic and position.
 */
package com.garvinex.deer.topics.view.adapter;

import android.view.View;

import com.garvinex.deer.topics.model.Topic;

public interface RecommendItemListener {
    void onItemClick(View v, Topic topic, int position);
}
