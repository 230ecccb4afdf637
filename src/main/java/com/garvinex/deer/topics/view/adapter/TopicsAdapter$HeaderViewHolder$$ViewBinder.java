/*
 * ButterKnife binder for the topics list header holder. bind fills the three view fields from the
 * source by id, and unbind sets them back to null.
 */
package com.garvinex.deer.topics.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.deer.R;

/**
 * Binds the header row: the date box and the daily tip with its author.
 */
public class TopicsAdapter$HeaderViewHolder$$ViewBinder<T extends TopicsAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id stops binding with an error that names the field.
    view = finder.findRequiredView(source, R.id.rect_layout, "field 'rectLayout'");
    target.rectLayout = finder.castView(view, R.id.rect_layout, "field 'rectLayout'");
    view = finder.findRequiredView(source, R.id.txt_tips, "field 'txtTips'");
    target.txtTips = finder.castView(view, R.id.txt_tips, "field 'txtTips'");
    view = finder.findRequiredView(source, R.id.txt_tips_author, "field 'txtTipsAuthor'");
    target.txtTipsAuthor = finder.castView(view, R.id.txt_tips_author, "field 'txtTipsAuthor'");
  }

  @Override public void unbind(T target) {
    target.rectLayout = null;
    target.txtTips = null;
    target.txtTipsAuthor = null;
  }
}
