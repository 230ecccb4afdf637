/*
 * Connects a RecommendViewPageAdapter.ViewHolder to the views of its page layout. bind looks up
 * five required views by id in the source and casts each one into the matching holder field.
 * unbind sets those same five fields back to null. The holder's constructor starts bind through
 * ButterKnife.bind.
 */
package com.garvinex.deer.discover.view.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RecommendViewPageAdapter$ViewHolder$$ViewBinder<T extends RecommendViewPageAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * The quoted field description goes into the error ButterKnife raises when a required id is not
   * found in the source.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_cover, "field 'mCoverImg'");
    target.mCoverImg = finder.castView(view, R.id.img_cover, "field 'mCoverImg'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitleTxt'");
    target.mTitleTxt = finder.castView(view, R.id.txt_title, "field 'mTitleTxt'");
    view = finder.findRequiredView(source, R.id.tags_box, "field 'mTagsLinearLayout'");
    target.mTagsLinearLayout = finder.castView(view, R.id.tags_box, "field 'mTagsLinearLayout'");
    view = finder.findRequiredView(source, R.id.txt_ranking, "field 'mRankingTxt'");
    target.mRankingTxt = finder.castView(view, R.id.txt_ranking, "field 'mRankingTxt'");
    view = finder.findRequiredView(source, R.id.txt_follow, "field 'mFollowTxt'");
    target.mFollowTxt = finder.castView(view, R.id.txt_follow, "field 'mFollowTxt'");
  }

  @Override public void unbind(T target) {
    target.mCoverImg = null;
    target.mTitleTxt = null;
    target.mTagsLinearLayout = null;
    target.mRankingTxt = null;
    target.mFollowTxt = null;
  }
}
