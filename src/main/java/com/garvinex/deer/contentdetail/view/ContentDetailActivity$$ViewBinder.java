/*
 * Binds ContentDetailActivity's six view fields to views in the layout by id, and clears them on
 * unbind. Each lookup uses findRequiredView, passing the field name for its error text, followed
 * by castView to the field's declared type. After unbind these fields are null, so the click
 * handlers that use them must no longer run.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class ContentDetailActivity$$ViewBinder<T extends ContentDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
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

  /**
   * Nulls exactly the six fields that bind filled, so the activity no longer holds references into
   * the view tree.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mMoreBtn = null;
    target.mContentRcv = null;
    target.mCommentTxt = null;
    target.mLikeBtn = null;
    target.mShareBtn = null;
  }
}
