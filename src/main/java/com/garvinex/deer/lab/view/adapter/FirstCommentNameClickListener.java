package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

/**
 * Same dispatch as FirstCommentAvatarClickListener: the author of items[0] goes to onUserClick.
 */
class FirstCommentNameClickListener implements View.OnClickListener{
    final LabTopicContentAdapter adapter;
    final TopicDetail topic;
    final int position;
    final List items;

    FirstCommentNameClickListener(LabTopicContentAdapter adapter, List items, TopicDetail topic, int position) {
        this.adapter = adapter;
        this.items = items;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // An empty items list throws IndexOutOfBoundsException here; a null first slot is skipped.
        if (adapter.listener != null && items.get(0) != null){
            adapter.listener.onUserClick(v, topic, ((CommentModel)items.get(0)).getAuthor(), position);
        }
    }
}
