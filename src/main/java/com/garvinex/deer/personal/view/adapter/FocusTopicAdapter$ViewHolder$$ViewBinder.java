/*
 * Fills and clears the four view fields of a FocusTopicAdapter.ViewHolder. bind looks up each view
 * by id in the source view and casts it to the field's type. unbind sets the same fields back to
 * null. ButterKnife.bind in the holder's constructor uses this binder, so the ids and field names
 * here must match the holder's @Bind annotations.
 */
package com.garvinex.deer.personal.view.adapter;

import butterknife.ButterKnife;

import com.garvinex.deer.R;

public class FocusTopicAdapter$ViewHolder$$ViewBinder<T extends FocusTopicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when no view has that id, so
        // each id must exist in the inflated item layout.
        target.mTopicPicIv = finder.castView(finder.findRequiredView(source, R.id.iv_topic_pic,
                "field 'mTopicPicIv'"), R.id.iv_topic_pic, "field 'mTopicPicIv'");
        target.mTopicNameTv = finder.castView(finder.findRequiredView(source, R.id.tv_topic_name, "field 'mTopicNameTv'"
        ), R.id.tv_topic_name, "field 'mTopicNameTv'");
        target.mTopicFocusCountTv = finder.castView(finder.findRequiredView(source, R.id.tv_topic_focus_count,
                "field 'mTopicFocusCountTv'"), R.id.tv_topic_focus_count, "field 'mTopicFocusCountTv'");
        target.mTopicRecommendCountTv = finder.castView(finder.findRequiredView(source,
                R.id.tv_topic_recommend_count, "field 'mTopicRecommendCountTv'"), R.id.tv_topic_recommend_count,
                "field 'mTopicRecommendCountTv'");
    }

    @Override
    public void unbind(T target) {
        target.mTopicPicIv = null;
        target.mTopicNameTv = null;
        target.mTopicFocusCountTv = null;
        target.mTopicRecommendCountTv = null;
    }
}
