/*
 * Wraps one TopicDetail in a public, reassignable field.
 */
package com.garvinex.deer.model;

import com.garvinex.deer.topiccontent.model.TopicDetail;

public class TopicModel {
    public TopicDetail topic;

    public TopicModel(TopicDetail topic) {
        this.topic = topic;
    }
} // end of TopicModel
