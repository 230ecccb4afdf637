/*
 * Binds the fragment's three view fields by id and clears them on unbind. findRequiredView fails
 * with a message naming the field when an id is absent from the layout; the refresh layout and
 * list are cast to their field types, while the empty view stays a plain View.
 */
package com.garvinex.deer.notification.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class NotificationFragment$$ViewBinder<T extends NotificationFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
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
