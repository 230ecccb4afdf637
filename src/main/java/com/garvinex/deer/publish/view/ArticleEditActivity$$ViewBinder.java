/*
 * Connects ArticleEditActivity's view fields to its layout: bind finds each view by id in source,
 * casts it to the field's type and assigns it, and unbind sets the same seven fields back to null.
 */
package com.garvinex.deer.publish.view;

import android.view.View;

import com.garvinex.deer.R;

public class ArticleEditActivity$$ViewBinder<T extends ArticleEditActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not found, and the text names the field in that
        // error; castView uses the same text when the view's type does not match.
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.txt_copy_link_tips, "field 'mCopyLinkTipsEdt'");
        target.mCopyLinkTipsEdt = finder.castView(view, R.id.txt_copy_link_tips, "field 'mCopyLinkTipsEdt'");
        view = finder.findRequiredView(source, R.id.edt_title, "field 'mTitleEdt'");
        target.mTitleEdt = finder.castView(view, R.id.edt_title, "field 'mTitleEdt'");
        view = finder.findRequiredView(source, R.id.edt_content, "field 'mContentEdt'");
        target.mContentEdt = finder.castView(view, R.id.edt_content, "field 'mContentEdt'");
        view = finder.findRequiredView(source, R.id.rcv_pics, "field 'mPicturesRcv'");
        target.mPicturesRcv = finder.castView(view, R.id.rcv_pics, "field 'mPicturesRcv'");
        view = finder.findRequiredView(source, R.id.btn_next_step, "field 'mNextStepBtn'");
        target.mNextStepBtn = finder.castView(view, R.id.btn_next_step, "field 'mNextStepBtn'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the activity drop its view references after unbinding.
        target.mToolBar = null;
        target.mCopyLinkTipsEdt = null;
        target.mTitleEdt = null;
        target.mContentEdt = null;
        target.mPicturesRcv = null;
        target.mNextStepBtn = null;
        target.mScrollView = null;
    }
}
