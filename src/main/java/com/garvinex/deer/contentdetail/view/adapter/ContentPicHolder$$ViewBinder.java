/*
 * Butter Knife binder that finds the required cover image by id, casts it into ContentPicHolder,
 * and nulls it on unbind.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class ContentPicHolder$$ViewBinder<T extends ContentPicHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_article_cover, "field 'articleCoverImg'");
    target.articleCoverImg = finder.castView(view, R.id.img_article_cover, "field 'articleCoverImg'");
  }

  @Override public void unbind(T target) {
    target.articleCoverImg = null;
  }
}
