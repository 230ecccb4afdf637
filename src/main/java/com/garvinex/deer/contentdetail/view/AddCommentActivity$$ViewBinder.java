/*
 * Connects the comment screen's four widget fields to views in the inflated layout. bind looks up
 * each id in source, fails with that field's name if the view is absent, casts it to the field's
 * declared type and stores it on target; unbind nulls the same four fields.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.deer.R;

public class AddCommentActivity$$ViewBinder<T extends com.garvinex.deer.contentdetail.view.AddCommentActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitleTxt'");
    target.mTitleTxt = finder.castView(view, R.id.txt_title, "field 'mTitleTxt'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.edt_content, "field 'mContentEdt'");
    target.mContentEdt = finder.castView(view, R.id.edt_content, "field 'mContentEdt'");
    view = finder.findRequiredView(source, R.id.btn_add_comment, "field 'mAddCommentBtn'");
    target.mAddCommentBtn = finder.castView(view, R.id.btn_add_comment, "field 'mAddCommentBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released once the target no longer uses them; bind
    // must run again before any of these fields is read.
    target.mTitleTxt = null;
    target.mToolBar = null;
    target.mContentEdt = null;
    target.mAddCommentBtn = null;
  }
}
