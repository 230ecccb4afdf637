/*
 * ButterKnife binder for WebViewActivity. bind finds the required title text, toolbar and progress
 * bar by id, casts each to its field type and stores it on the activity; unbind sets all three
 * back to null.
 */
package com.garvinex.deer.others;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;
import com.drarivo.ui.webview.ZMProgressBar;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source
  ) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitleTxt'");
    target.mTitleTxt = finder.castView(view, R.id.txt_title, "field 'mTitleTxt'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind has run, mProgressBar is null, and the null checks in WebViewActivity's progress
    // methods allow for that.
    target.mTitleTxt = null;
    target.mToolBar = null;
    target.mProgressBar = null;
  }
}
