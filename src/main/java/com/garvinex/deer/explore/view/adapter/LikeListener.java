/*
 * Callback reporting a like on a TopicDetail together with its list position.
 */
package com.garvinex.deer.explore.view.adapter;

import com.garvinex.deer.topiccontent.model.TopicDetail;

/**
 * Position is the one captured when the listener was created.
 */
public interface LikeListener {
    void onLike(TopicDetail topicDetail, int position);
}
