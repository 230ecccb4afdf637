/*
 * Click handler bound to one list item at construction. It opens that item's author on the
 * personal page, passing the author as extra_model, and ignores the click when there is no author.
 */
package com.garvinex.deer.topiccontent.view;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.personal.view.PersonalActivity;
import com.garvinex.deer.topiccontent.model.TopicDetail;

class TopicUserClickListener implements View.OnClickListener {
    final TopicContentActivity activity;
    final TopicDetail item;

    TopicUserClickListener(TopicContentActivity activity, TopicDetail item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (item.getAuthor() != null) {
            Intent intent = new Intent(activity.getContext(), PersonalActivity.class);
            intent.putExtra("extra_model", item.getAuthor());
            activity.startActivity(intent);
        }
    }
}
