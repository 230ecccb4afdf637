/*
 * ButterKnife binder for FollowFragment: bind finds the required txt_page view, casts it to
 * TextView and stores it in mTextView; unbind sets that field back to null.
 */
package com.garvinex.deer.others;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class FollowFragment$$ViewBinder<T extends FollowFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source
  ) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_page, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.txt_page, "field 'mTextView'");
  }

  @Override
  public void unbind(T target) {
    target.mTextView = null;
  }
}
