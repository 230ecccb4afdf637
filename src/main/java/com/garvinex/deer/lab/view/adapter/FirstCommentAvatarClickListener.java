package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

/**
 * Reports the author of the comment at index 0 of items through onUserClick.
 */
class FirstCommentAvatarClickListener implements View.OnClickListener {
    final LabTopicContentAdapter adapter;
    final TopicDetail topic;
    final int position;
    final List items;

    FirstCommentAvatarClickListener(LabTopicContentAdapter adapter, List items, TopicDetail topic, int position) {
        this.adapter = adapter;
        this.items = items;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Needs a non-empty items list; a null first entry ignores the click, and the entry must
        // be a CommentModel.
        if (adapter.listener != null && items.get(0) != null){
            adapter.listener.onUserClick(v, topic, ((CommentModel)items.get(0)).getAuthor(), position);
        }
    }
}
