/*
 * Connects LikedFragment's refresh layout, recycler and empty view fields to the views with the
 * same ids in source, and unbind sets all three back to null.
 */
package com.garvinex.deer.personal.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class LikedFragment$$ViewBinder<T extends com.garvinex.deer.personal.view.LikedFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, naming the field.
    view = finder.findRequiredView(source, R.id.focus_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.focus_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_content, "field 'mContentRcv'");
    target.mContentRcv = finder.castView(view, R.id.rcv_content, "field 'mContentRcv'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'mEmptyViewLL'");
    target.mEmptyViewLL = view;
  }

  /**
   * After this the fragment's view fields are null, which setRefreshEnabled guards against.
   */
  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mContentRcv = null;
    target.mEmptyViewLL = null;
  }
}
