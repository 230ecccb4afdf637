package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.topics.model.Topic;
import com.garvinex.deer.topiccontent.model.TopicDetail;

/**
 * Callbacks from the topic content adapter's rows. pos is the position the row was bound with;
 * user in onUserClick is either the topic author or a comment author.
 */
public interface LabTopicActionListener {
    void onItemClick(View itemView, TopicDetail topic, int pos);

    void onUserClick(View itemView, TopicDetail topic, LoginUser user, int pos);

    void onTopicClick(View itemView, Topic topic, int pos);

    void onItemLike(View itemView, TopicDetail topic, int pos);

    void onItemReply(View itemView, TopicDetail topic, int pos);

    void onItemShare(View itemView, TopicDetail topic, int pos);

    void onItemReport(View itemView, TopicDetail topic, int pos);

    void onItemDelete(View itemView, TopicDetail topic, int pos);
}
