/*
 * Asks the fragment's presenter to like one article when the header like box is clicked; the
 * fragment makes a new one each time the header shows another article.
 */
package com.garvinex.deer.lab.view;

import android.view.View;

import com.garvinex.deer.lab.topiccontent.LabTopicContentPresenter;
import com.garvinex.deer.topiccontent.model.TopicDetail;

class LikeClickListener implements View.OnClickListener {

    final LastLabTopicContentFragment fragment;
    final TopicDetail detail;

    LikeClickListener(LastLabTopicContentFragment fragment, TopicDetail detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        ((LabTopicContentPresenter) fragment.getPresenter()).likeArticle(detail);
    }
}
