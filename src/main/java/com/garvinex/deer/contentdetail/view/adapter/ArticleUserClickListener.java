/*
 * Logs an analytics event and then, when the adapter's content has an author, opens
 * PersonalActivity for that author under "extra_model".
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.personal.view.PersonalActivity;

class ArticleUserClickListener implements View.OnClickListener {
    final ArticleCommentAdapter adapter;

    ArticleUserClickListener(ArticleCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.onEvent("click_others_personal_center");
        // The author is read at click time. Without one nothing opens, but the event has already
        // been counted.
        if (adapter.content.getAuthor() != null) {
            Intent toPersonalIntent = new Intent(adapter.context, PersonalActivity.class);
            toPersonalIntent.putExtra("extra_model", adapter.content.getAuthor());
            adapter.context.startActivity(toPersonalIntent);
        }
    }
}
