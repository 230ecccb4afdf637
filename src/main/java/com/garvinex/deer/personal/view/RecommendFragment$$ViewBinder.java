/*
 * Binds RecommendFragment's refresh layout, list and empty view by id for ButterKnife, failing if
 * any is absent, and nulls all three on unbind.
 */
package com.garvinex.deer.personal.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.deer.R;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.focus_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.focus_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_content, "field 'mContentRcv'");
    target.mContentRcv = finder.castView(view, R.id.rcv_content, "field 'mContentRcv'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'mEmptyViewLL'");
    // The empty view is stored as a plain View; showEmptyView casts it to LinearLayout.
    target.mEmptyViewLL = view;
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mContentRcv = null;
    target.mEmptyViewLL = null;
  }
}
