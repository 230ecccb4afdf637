/*
 * Logs an analytics event and then opens PersonalActivity for the topic detail's author under
 * "extra_model".
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.personal.view.PersonalActivity;

class ContentUserClickListener implements View.OnClickListener {
    final ContentCommentAdapter adapter;

    ContentUserClickListener(ContentCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.onEvent("click_others_personal_center");
        // Without an author nothing opens, but the event has already been counted.
        if (adapter.topicDetail.getAuthor() != null) {
            Intent toPersonalIntent = new Intent(adapter.context, PersonalActivity.class);
            toPersonalIntent.putExtra("extra_model", adapter.topicDetail.getAuthor());
            adapter.context.startActivity(toPersonalIntent);
        }
    }
}
