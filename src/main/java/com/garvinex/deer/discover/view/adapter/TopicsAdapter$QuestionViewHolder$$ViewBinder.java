/*
 * Connects a TopicsAdapter.QuestionViewHolder to its row layout. bind finds the required title,
 * tag box and cover views by id and casts each into the matching field, and unbind sets those
 * three fields to null. The holder's constructor calls ButterKnife.bind, which runs bind.
 */
package com.garvinex.deer.discover.view.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TopicsAdapter$QuestionViewHolder$$ViewBinder<T extends TopicsAdapter.QuestionViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.txt_title, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.tags_box, "field 'tagBox'");
    target.tagBox = finder.castView(view, R.id.tags_box, "field 'tagBox'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'mCoverImg'");
    target.mCoverImg = finder.castView(view, R.id.img_cover, "field 'mCoverImg'");
  }

  @Override public void unbind(T target) {
    target.titleTxt = null;
    target.tagBox = null;
    target.mCoverImg = null;
  }
}
