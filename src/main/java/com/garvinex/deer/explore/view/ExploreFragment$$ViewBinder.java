/*
 * Binds the explore fragment's three views by ID into its package-visible fields, and clears them
 * again on unbind. Each lookup is required, so a layout lacking one of these IDs fails at bind
 * time, naming the quoted field. The empty view is kept as a plain View with no cast.
 */
package com.garvinex.deer.explore.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class ExploreFragment$$ViewBinder<T extends ExploreFragment> implements ViewBinder<T> {
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_content, "field 'mContentRcv'");
    target.mContentRcv = (RecyclerView) finder.castView(view, R.id.rcv_content, "field 'mContentRcv'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'mEmptyViewLL'");
    target.mEmptyViewLL = view;
  }

  /**
   * Every field set in bind is nulled here, so a read after this call sees null.
   */
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mContentRcv = null;
    target.mEmptyViewLL = null;
  }
}
