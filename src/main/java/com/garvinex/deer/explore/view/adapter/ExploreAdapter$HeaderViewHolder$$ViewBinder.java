/*
 * Binds the topic header holder's cover image by ID into coverImg and clears it on unbind. A
 * header layout without img_cover fails at bind time, naming the field, and a view of another type
 * fails the cast.
 */
package com.garvinex.deer.explore.view.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;

public class ExploreAdapter$HeaderViewHolder$$ViewBinder<T extends ExploreAdapter.HeaderViewHolder> implements ViewBinder<T> {
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_cover, "field 'coverImg'");
    target.coverImg = (SimpleDraweeView) finder.castView(view, R.id.img_cover, "field 'coverImg'");
  }

  public void unbind(T target) {
    target.coverImg = null;
  }
}
