/*
 * Binds the image preview screen's page indicator and image pager to the activity's fields by view
 * id, and sets both fields back to null on unbind.
 */
package com.garvinex.deer.topiccontent.view;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class ImgPreviewActivity$$ViewBinder<T extends ImgPreviewActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // The field name string is passed so that a missing or wrongly typed view produces an error
    // naming the field.
    target.mCirclePageIndicator = finder.castView(finder.findRequiredView(source, R.id.circle_page_indicator, "field 'mCirclePageIndicator'"), R.id.circle_page_indicator, "field 'mCirclePageIndicator'");
    target.mImgViewPager = finder.castView(finder.findRequiredView(source, R.id.img_view_pager, "field 'mImgViewPager'"), R.id.img_view_pager, "field 'mImgViewPager'");
  }

  @Override
  public void unbind(final T target) {
    target.mCirclePageIndicator = null;
    target.mImgViewPager = null;
  }
}
