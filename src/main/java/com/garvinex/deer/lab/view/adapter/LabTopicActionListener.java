/*
 * Callback contract for actions on lab topic items, each receiving the clicked view and adapter
 * position; ItemUserClickListener calls onUserClick with the item's own author, and only when the
 * adapter's listener is set.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.topics.model.Topic;
import com.garvinex.deer.topiccontent.model.TopicDetail;

public interface LabTopicActionListener {
    void onItemClick(View itemView, TopicDetail item, int pos);

    void onUserClick(View itemView, TopicDetail item, LoginUser user, int pos);

    /**
     * Unlike the other callbacks, this passes a Topic rather than a TopicDetail.
     */
    void onFollowClick(View itemView, Topic topic, int pos);

    void onItemComments(View itemView, TopicDetail item, int pos);

    void onItemLike(View itemView, TopicDetail item, int pos);

    void onItemShare(View itemView, TopicDetail item, int pos);

    void onItemReport(View itemView, TopicDetail item, int pos);

    void onItemDelete(View itemView, TopicDetail item, int pos);
}
