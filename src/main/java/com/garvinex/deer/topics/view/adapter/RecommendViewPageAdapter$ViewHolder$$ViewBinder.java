/*
 * ButterKnife view binder for a recommend page holder. bind looks up each view by id in the source
 * and stores it in the matching holder field, and unbind clears those fields. Both methods must
 * name the same set of fields.
 */
package com.garvinex.deer.topics.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.deer.R;

/**
 * Binds one recommend page. Every view is required.
 */
public class RecommendViewPageAdapter$ViewHolder$$ViewBinder<T extends RecommendViewPageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and its message names the field. castView then
    // casts the view to the field's declared type.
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

  /**
   * Nulling every field bound above releases the holder's references to the page's views once it
   * is unbound.
   */
  @Override public void unbind(T target) {
    target.mCoverImg = null;
    target.mTitleTxt = null;
    target.mTagsLinearLayout = null;
    target.mRankingTxt = null;
    target.mFollowTxt = null;
  }
}
