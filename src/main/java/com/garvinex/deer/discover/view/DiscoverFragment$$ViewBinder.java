/*
 * ButterKnife binder that fills DiscoverFragment's annotated view fields from the inflated layout
 * and wires its two click handlers. bind looks up each id with findRequiredView, casts the view to
 * the field's type with castView and stores it on the target. unbind only sets the fields back to
 * null. The quoted strings describe the field or method and appear in the error ButterKnife raises
 * when a required view is missing or has the wrong type.
 */
package com.garvinex.deer.discover.view;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garvinex.deer.R;
import com.garvinex.deer.custom.view.MyAppBarLayout;
import com.garvinex.deer.custom.view.swiperefreshlayout.MySwipeRefreshLayout;
import com.drarivo.ui.view.ZMViewPager;
import com.drarivo.ui.view.indicator.CirclePageIndicator;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // view is reused for every lookup, and only the cast result is kept on the target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ZMViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.circle_page_indicator, "field 'mCirclePageIndicator'");
    target.mCirclePageIndicator = (CirclePageIndicator) finder.castView(view, R.id.circle_page_indicator, "field 'mCirclePageIndicator'");
    view = (View) finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = (MyAppBarLayout) finder.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (MySwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.rcv_topics, "field 'mTopicsRcv'");
    target.mTopicsRcv = (RecyclerView) finder.castView(view, R.id.rcv_topics, "field 'mTopicsRcv'");
    view = (View) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    view = (View) finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    // The feedback text view is both a bound field and a click target, so its description names
    // the field and clickFeedback together.
    view = (View) finder.findRequiredView(source, R.id.txt_feedback, "field 'mFeedTxt' and method 'clickFeedback'");
    target.mFeedTxt = (TextView) finder.castView(view, R.id.txt_feedback, "field 'mFeedTxt'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap calls clickFeedback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedback();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_personal, "field 'mPersonalImg' and method 'clickPersonal'");
    target.mPersonalImg = (ImageView) finder.castView(view, R.id.img_personal, "field 'mPersonalImg'");
    // The personal-center image gets the same debounced wiring, calling clickPersonal.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPersonal();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.mViewPager = null;
    target.mCirclePageIndicator = null;
    target.mAppBarLayout = null;
    target.mRefreshLayout = null;
    target.mTopicsRcv = null;
    target.mCollapsingToolbarLayout = null;
    target.mToolBar = null;
    target.mFeedTxt = null;
    target.mPersonalImg = null;
  }
}
