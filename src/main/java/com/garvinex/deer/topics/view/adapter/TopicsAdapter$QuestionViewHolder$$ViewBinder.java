/*
 * ButterKnife binder for the topic card holder. bind looks up seven views in the source by id and
 * stores each one in a field of the holder, and unbind nulls them all, so the holder keeps no
 * views after unbinding.
 */
package com.garvinex.deer.topics.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.deer.R;

/**
 * Binds a topic card row. Every view is required, so a layout missing one of these ids fails at
 * bind time.
 */
public class TopicsAdapter$QuestionViewHolder$$ViewBinder<T extends TopicsAdapter.QuestionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.ripple, "field 'rippleView'");
    target.rippleView = finder.castView(view, R.id.ripple, "field 'rippleView'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.txt_title, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.txt_desc, "field 'descTxt'");
    target.descTxt = finder.castView(view, R.id.txt_desc, "field 'descTxt'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'dateTxt'");
    target.dateTxt = finder.castView(view, R.id.txt_date, "field 'dateTxt'");
    view = finder.findRequiredView(source, R.id.txt_follow, "field 'followTxt'");
    target.followTxt = finder.castView(view, R.id.txt_follow, "field 'followTxt'");
    view = finder.findRequiredView(source, R.id.tags_box, "field 'tagBox'");
    target.tagBox = finder.castView(view, R.id.tags_box, "field 'tagBox'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'mCoverImg'");
    target.mCoverImg = finder.castView(view, R.id.img_cover, "field 'mCoverImg'");
  }

  /**
   * Clears every field that bind sets; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.rippleView = null;
    target.titleTxt = null;
    target.descTxt = null;
    target.dateTxt = null;
    target.followTxt = null;
    target.tagBox = null;
    target.mCoverImg = null;
  }
}
