/*
 * Binds and releases PublishActivity's view fields. bind looks up each field's layout id in the
 * source and casts the view to the field's type. unbind clears the same fields.
 */
package com.garvinex.deer.publish.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;

public class PublishActivity$$ViewBinder<T extends PublishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up first and then cast. The quoted field name appears in the
   * error ButterKnife raises when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the layout has no view with this id. The activity never
    // runs with a null binding.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'mPublishBtn'");
    target.mPublishBtn = finder.castView(view, R.id.btn_publish, "field 'mPublishBtn'");
    view = finder.findRequiredView(source, R.id.edt_tag_price, "field 'mPriceEdt'");
    target.mPriceEdt = finder.castView(view, R.id.edt_tag_price, "field 'mPriceEdt'");
    view = finder.findRequiredView(source, R.id.edt_tag_brand, "field 'mBrandEdt'");
    target.mBrandEdt = finder.castView(view, R.id.edt_tag_brand, "field 'mBrandEdt'");
    view = finder.findRequiredView(source, R.id.edt_tag_custom, "field 'mCustomTagEdt'");
    target.mCustomTagEdt = finder.castView(view, R.id.edt_tag_custom, "field 'mCustomTagEdt'");
    view = finder.findRequiredView(source, R.id.btn_tag, "field 'mTagBtn'");
    target.mTagBtn = finder.castView(view, R.id.btn_tag, "field 'mTagBtn'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'mCoverImg'");
    target.mCoverImg = finder.castView(view, R.id.img_cover, "field 'mCoverImg'");
  }

  /**
   * Clears every field bound above, so the activity stops holding views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mPublishBtn = null;
    target.mPriceEdt = null;
    target.mBrandEdt = null;
    target.mCustomTagEdt = null;
    target.mTagBtn = null;
    target.mCoverImg = null;
  }
}
