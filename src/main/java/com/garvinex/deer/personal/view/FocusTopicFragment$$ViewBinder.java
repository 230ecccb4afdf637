/*
 * Connects FocusTopicFragment's view fields to its layout: bind looks up the refresh layout,
 * recycler and empty view by id in source and stores them on target, and unbind clears all three
 * so the fragment holds no views afterwards.
 */
package com.garvinex.deer.personal.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class FocusTopicFragment$$ViewBinder<T extends com.garvinex.deer.personal.view.FocusTopicFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the field in the message.
    view = finder.findRequiredView(source, R.id.focus_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.focus_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_content, "field 'mContentRcv'");
    target.mContentRcv = finder.castView(view, R.id.rcv_content, "field 'mContentRcv'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'mEmptyViewLL'");
    target.mEmptyViewLL = view;
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mContentRcv = null;
    target.mEmptyViewLL = null;
  }
}
