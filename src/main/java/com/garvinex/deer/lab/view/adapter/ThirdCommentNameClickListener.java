package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

/**
 * Same dispatch as ThirdCommentAvatarClickListener: the author of items[2] goes to onUserClick.
 */
class ThirdCommentNameClickListener implements View.OnClickListener{
    final LabTopicContentAdapter adapter;
    final TopicDetail topic;
    final int position;
    final List items;

    ThirdCommentNameClickListener(LabTopicContentAdapter adapter, List items, TopicDetail topic, int position) {
        this.adapter = adapter;
        this.items = items;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Needs three or more entries; a null slot 2 is skipped, and a non-CommentModel fails the
        // cast.
        if (adapter.listener != null && items.get(2) != null){
            adapter.listener.onUserClick(v, topic, ((CommentModel)items.get(2)).getAuthor(), position);
        }
    }
}
