/*
 * Fills a CommentNumHolder's comment-count text and empty-comment tip from the row's inflated
 * view, and clears both again. ButterKnife.bind in the holder's constructor calls bind with the
 * holder as target and the row as source.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class ContentCommentAdapter$CommentNumHolder$$ViewBinder<T extends ContentCommentAdapter.CommentNumHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is missing from the
        // row. castView then narrows the found view to the TextView type the field declares.
        target.commentNumTxt = finder.castView(finder.findRequiredView(source, R.id.txt_comment_num, "field 'commentNumTxt'"), R.id.txt_comment_num, "field 'commentNumTxt'");
        target.emptyCommentTipsTxt = finder.castView(finder.findRequiredView(source, R.id.txt_empty_comment_tips, "field 'emptyCommentTipsTxt'"), R.id.txt_empty_comment_tips, "field 'emptyCommentTipsTxt'");
    }

    @Override
    public void unbind(T target) {
        target.commentNumTxt = null;
        target.emptyCommentTipsTxt = null;
    }
}
