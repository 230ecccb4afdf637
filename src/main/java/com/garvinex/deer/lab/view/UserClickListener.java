/*
 * Opens the personal page of one article's author when the header user box is clicked, passing the
 * author under the extra_model key.
 */
package com.garvinex.deer.lab.view;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.personal.view.PersonalActivity;
import com.garvinex.deer.topiccontent.model.TopicDetail;

class UserClickListener implements View.OnClickListener {

    final LastLabTopicContentFragment fragment;
    final TopicDetail detail;

    UserClickListener(LastLabTopicContentFragment fragment, TopicDetail detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // For an article with no author the click does nothing; the fragment makes a new listener
        // each time the header shows another article.
        if (detail.getAuthor() != null) {
            Intent intent = new Intent(fragment.getContext(), PersonalActivity.class);
            intent.putExtra("extra_model", detail.getAuthor());
            fragment.startActivity(intent);
        }
    }
}
