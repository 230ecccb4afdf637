/*
 * Connects the article detail screen's seven widget fields, from the toolbar through the share
 * button, to views in the inflated layout. bind finds each required id in source and casts it to
 * the field's declared type. A missing view fails with the quoted field name.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.deer.R;

public class ArticleDetailActivity$$ViewBinder<T extends com.garvinex.deer.contentdetail.view.ArticleDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the single view variable, so the order of the pairs does not matter;
    // every field is set from its own find call.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitleTxt'");
    target.mTitleTxt = finder.castView(view, R.id.txt_title, "field 'mTitleTxt'");
    view = finder.findRequiredView(source, R.id.btn_more, "field 'mMoreBtn'");
    target.mMoreBtn = finder.castView(view, R.id.btn_more, "field 'mMoreBtn'");
    view = finder.findRequiredView(source, R.id.rcv_content, "field 'mContentRcv'");
    target.mContentRcv = finder.castView(view, R.id.rcv_content, "field 'mContentRcv'");
    view = finder.findRequiredView(source, R.id.txt_comment, "field 'mCommentTxt'");
    target.mCommentTxt = finder.castView(view, R.id.txt_comment, "field 'mCommentTxt'");
    view = finder.findRequiredView(source, R.id.btn_like, "field 'mLikeBtn'");
    target.mLikeBtn = finder.castView(view, R.id.btn_like, "field 'mLikeBtn'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'mShareBtn'");
    target.mShareBtn = finder.castView(view, R.id.btn_share, "field 'mShareBtn'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the same seven fields that bind set, so the fields are unusable until the next
    // bind.
    target.mToolBar = null;
    target.mTitleTxt = null;
    target.mMoreBtn = null;
    target.mContentRcv = null;
    target.mCommentTxt = null;
    target.mLikeBtn = null;
    target.mShareBtn = null;
  }
}
