/*
 * Binds CommentActivity's seven view fields to views in the layout by id, and clears them again on
 * unbind. bind looks each view up in source with findRequiredView, passing the field name for its
 * error text, then casts it to the field's type with castView. unbind nulls the same seven fields,
 * so the activity must not touch those views after it has run.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.focus_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.focus_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_content, "field 'mContentRcv'");
    target.mContentRcv = finder.castView(view, R.id.rcv_content, "field 'mContentRcv'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'mEmptyViewLL'");
    // No castView call here, because mEmptyViewLL is declared as a plain View and any view fits
    // it.
    target.mEmptyViewLL = view;
    view = finder.findRequiredView(source, R.id.txt_comment, "field 'mCommentTxt'");
    target.mCommentTxt = finder.castView(view, R.id.txt_comment, "field 'mCommentTxt'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitleTxt'");
    target.mTitleTxt = finder.castView(view, R.id.txt_title, "field 'mTitleTxt'");
    view = finder.findRequiredView(source, R.id.img_self_avatar, "field 'mSelfAvatarImg'");
    target.mSelfAvatarImg = finder.castView(view, R.id.img_self_avatar, "field 'mSelfAvatarImg'");
  }

  /**
   * Nulls every field that bind filled, so the activity no longer holds references into the view
   * tree.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mRefreshLayout = null;
    target.mContentRcv = null;
    target.mEmptyViewLL = null;
    target.mCommentTxt = null;
    target.mTitleTxt = null;
    target.mSelfAvatarImg = null;
  }
}
