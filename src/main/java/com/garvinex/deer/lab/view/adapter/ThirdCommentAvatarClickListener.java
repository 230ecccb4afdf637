package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

/**
 * Reports the author of the comment at index 2 of items through onUserClick.
 */
class ThirdCommentAvatarClickListener implements View.OnClickListener {
    final LabTopicContentAdapter adapter;
    final TopicDetail topic;
    final int position;
    final List items;

    ThirdCommentAvatarClickListener(LabTopicContentAdapter adapter, List items, TopicDetail topic, int position) {
        this.adapter = adapter;
        this.items = items;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // items needs at least three entries; a null slot 2 ignores the click.
        if (adapter.listener != null && items.get(2) != null){
            adapter.listener.onUserClick(v, topic, ((CommentModel)items.get(2)).getAuthor(), position);
        }
    }
}
