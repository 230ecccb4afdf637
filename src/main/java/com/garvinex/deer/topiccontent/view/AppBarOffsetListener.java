/*
 * Reacts to each app bar scroll offset by syncing three things on the activity: the toolbar look
 * when the collapsing layout's scrims toggle, the header elevation when fully collapsed, and
 * whether pull-to-refresh is allowed. The flags scrimsShown and headerElevated make each change
 * run once per transition rather than on every offset.
 */
package com.garvinex.deer.topiccontent.view;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;

import com.garvinex.deer.R;
import com.garvinex.deer.util.ReflectionUtils;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final TopicContentActivity activity;

    AppBarOffsetListener(TopicContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (activity.isFinishing()) {
            return;
        }

        // Reads the collapsing layout's private scrim flag by reflection, with false as the
        // fallback. Only a change from the cached value swaps the up indicator and animates the
        // title and the follow button.
        boolean scrimsAreShown = ReflectionUtils.getBooleanFieldValue(activity.mCollapsingToolbarLayout, "mScrimsAreShown", false);
        if (activity.scrimsShown != scrimsAreShown) {
            activity.scrimsShown = scrimsAreShown;
            if (activity.actionBar != null) {
                if (activity.scrimsShown) {
                    activity.actionBar.setHomeAsUpIndicator(R.drawable.title_back_black_selector);
                } else {
                    activity.actionBar.setHomeAsUpIndicator(R.drawable.title_back_selector);
                }
            }
            activity.headerAnimator.animateAlpha(activity.mTwoLineTitleCollapsedTxt, activity.scrimsShown);
            activity.headerAnimator.animateButtonColors(activity.mFollowBtn, activity.scrimsShown, activity.getPresenter().getTopic().isFollowed());
        }

        // 获取appBarLayout的上滑总卷动范围
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // verticalOffset runs from 0 (expanded) down to minus the range. For example, with a range
        // of 300, an offset of -300 is collapsed and -120 is neither collapsed nor fully expanded.
        if (Math.abs(verticalOffset) == totalScrollRange) {
            // 折叠状态
            if (!activity.headerElevated) {
                if (ViewCompat.getElevation(activity.mHeaderView) != activity.mAppBarLayout.getTargetElevation()) {
                    // 设置标题栏的elevation
                    ViewCompat.setElevation(activity.mHeaderView, activity.mAppBarLayout.getTargetElevation());
                }
                activity.headerElevated = true;
            }
        } else {
            // 非折叠状态
            if (activity.headerElevated) {
                if (ViewCompat.getElevation(activity.mHeaderView) != 0) {
                    // 取消标题栏的Elevation
                    ViewCompat.setElevation(activity.mHeaderView, 0);
                }
                activity.headerElevated = false;
            }
        }

        // With a range of 0, an offset of 0 counts as both collapsed and fully expanded, so
        // elevation and refresh are set in the same pass.
        if (verticalOffset == 0 && !activity.mRefreshLayout.isEnabled()) {
            // 完全展开时，允许下拉刷新
            activity.mRefreshLayout.setEnabled(true);
        } else if (verticalOffset != 0 && activity.mRefreshLayout.isEnabled()) {
            // 未完全展开时，禁止下拉刷新
            activity.mRefreshLayout.setEnabled(false);
        }
    }
}
