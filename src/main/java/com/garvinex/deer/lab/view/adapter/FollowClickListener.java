package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.topiccontent.model.TopicDetail;

class FollowClickListener implements View.OnClickListener {

    final LabTopicContentAdapter adapter;
    final TopicDetail topic;
    final int position;

    FollowClickListener(LabTopicContentAdapter adapter, TopicDetail topic, int position) {
        this.adapter = adapter;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // Replaced on each tap so popup actions refer to this topic, position and view.
        adapter.viewHelper.setActionListener(new LoginCheckCallback(this, v));
        // true when the logged-in user is the author of this item
        if (LoginSettings.hasLoginUser() && LoginSettings.getLoginUser().getUserId() == topic.getAuthor().getUserId()) {
            adapter.viewHelper.setIsOwner(true);
        } else {
            adapter.viewHelper.setIsOwner(false);
        }
        // Both the callback and the owner flag are set before the popup is shown.
        adapter.viewHelper.show(v);
    }
}
