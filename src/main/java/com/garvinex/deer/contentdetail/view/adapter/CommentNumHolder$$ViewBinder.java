/*
 * Butter Knife binder for CommentNumHolder. It finds the count text and the empty-comments tip by
 * id, casts them, and stores them in the holder's fields. unbind sets them back to null.
 * findRequiredView fails when an id is absent, and its message names the field.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class CommentNumHolder$$ViewBinder<T extends CommentNumHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_comment_num, "field 'commentNumTxt'");
    target.commentNumTxt = finder.castView(view, R.id.txt_comment_num, "field 'commentNumTxt'");
    view = finder.findRequiredView(source, R.id.txt_empty_comment_tips, "field 'emptyCommentTipsTxt'");
    target.emptyCommentTipsTxt = finder.castView(view, R.id.txt_empty_comment_tips, "field 'emptyCommentTipsTxt'");
  }

  @Override public void unbind(T target) {
    target.commentNumTxt = null;
    target.emptyCommentTipsTxt = null;
  }
}
