/*
 * Opens TopicContentActivity for the topic of the adapter's topic detail, passed under
 * "extra_model". The topic is read on each click, not when the listener is made.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.topiccontent.view.TopicContentActivity;

class ContentTopicClickListener implements View.OnClickListener {
    final ContentCommentAdapter adapter;

    ContentTopicClickListener(ContentCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, TopicContentActivity.class);
        intent.putExtra("extra_model", adapter.topicDetail.getTopic());
        adapter.context.startActivity(intent);
    }
}
