/*
 * Connects a ContentTopicHolder to the divider, label, cover image, title and follower/article
 * text of its topic row. The adapter shows or hides these five views together, depending on the
 * topic and its showTopic flag.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class ContentCommentAdapter$ContentTopicHolder$$ViewBinder<T extends ContentCommentAdapter.ContentTopicHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // dividerView is a plain View and needs no cast. The up-user row also binds v_divider,
        // which works because each holder searches only its own inflated layout.
        target.dividerView = finder.findRequiredView(source, R.id.v_divider, "field 'dividerView'");
        target.topicTxt = finder.castView(finder.findRequiredView(source, R.id.txt_topic, "field 'topicTxt'"), R.id.txt_topic, "field 'topicTxt'");
        // castView yields the image view type the holder declares for topicCoverImg, so a
        // different widget under img_topic_cover fails when binding.
        target.topicCoverImg = finder.castView(finder.findRequiredView(source, R.id.img_topic_cover, "field 'topicCoverImg'"), R.id.img_topic_cover, "field 'topicCoverImg'");
        target.topicTitleTxt = finder.castView(finder.findRequiredView(source, R.id.txt_topic_title, "field 'topicTitleTxt'"), R.id.txt_topic_title, "field 'topicTitleTxt'");
        target.topicFocusAndRecommendTxt = finder.castView(finder.findRequiredView(source, R.id.txt_topic_focus_and_recommend, "field 'topicFocusAndRecommendTxt'"), R.id.txt_topic_focus_and_recommend, "field 'topicFocusAndRecommendTxt'");
    }

    @Override
    public void unbind(T target) {
        target.dividerView = null;
        target.topicTxt = null;
        target.topicCoverImg = null;
        target.topicTitleTxt = null;
        target.topicFocusAndRecommendTxt = null;
    }
}
