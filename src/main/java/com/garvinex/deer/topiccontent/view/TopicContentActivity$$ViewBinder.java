/*
 * Fills and clears the view fields of TopicContentActivity. bind looks up each id in source
 * through the ButterKnife finder, which throws with the quoted field description when a required
 * view is missing. It then casts the view to the field's declared type. The publish text also gets
 * a debounced click listener that ends in the activity's onClick. unbind sets the same eighteen
 * fields back to null so the activity stops referring to its views, but it leaves that click
 * listener on the publish view.
 */
package com.garvinex.deer.topiccontent.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.deer.R;

public class TopicContentActivity$$ViewBinder<T extends TopicContentActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each line does one lookup and one cast. Changing a field's type in the activity changes the
    // cast target, and a layout that lacks the id fails here at bind time rather than later.
    target.mToolBar = finder.castView(finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'"), R.id.tool_bar, "field 'mToolBar'");
    target.mFollowBtn = finder.castView(finder.findRequiredView(source, R.id.btn_follow, "field 'mFollowBtn'"), R.id.btn_follow, "field 'mFollowBtn'");
    target.mTwoLineTitleTxt = finder.castView(finder.findRequiredView(source, R.id.txt_two_line_title, "field 'mTwoLineTitleTxt'"), R.id.txt_two_line_title, "field 'mTwoLineTitleTxt'");
    target.mTwoLineTitleCollapsedTxt = finder.castView(finder.findRequiredView(source, R.id.txt_two_line_title_collapsed, "field 'mTwoLineTitleCollapsedTxt'"), R.id.txt_two_line_title_collapsed, "field 'mTwoLineTitleCollapsedTxt'");
    target.mFollowRankingTxt = finder.castView(finder.findRequiredView(source, R.id.txt_ranking_and_follow, "field 'mFollowRankingTxt'"), R.id.txt_ranking_and_follow, "field 'mFollowRankingTxt'");
    // The publish view is looked up once and serves both the field and the click binding, which is
    // why its description names the field and the method.
    View view = finder.findRequiredView(source, R.id.txt_publish, "field 'mPublishTxt' and method 'onClick'");
    target.mPublishTxt = finder.castView(view, R.id.txt_publish, "field 'mPublishTxt'");
    // The listener keeps the finder so it can cast the clicked View back to TextView before
    // calling onClick.
    view.setOnClickListener(new FinderClickListener(this, target, finder));
    target.mAppBarLayout = finder.castView(finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'"), R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.mCollapsingToolbarLayout = finder.castView(finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'"), R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    target.mCoverImg = finder.castView(finder.findRequiredView(source, R.id.img_cover, "field 'mCoverImg'"), R.id.img_cover, "field 'mCoverImg'");
    target.mContentRcv = finder.castView(finder.findRequiredView(source, R.id.rcv_content, "field 'mContentRcv'"), R.id.rcv_content, "field 'mContentRcv'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    // mShareView and mHeaderView are declared as plain View, so the found view is stored without a
    // cast.
    target.mShareView = finder.findRequiredView(source, R.id.img_share, "field 'mShareView'");
    target.mTitleBox = finder.castView(finder.findRequiredView(source, R.id.title_box, "field 'mTitleBox'"), R.id.title_box, "field 'mTitleBox'");
    target.mHeaderView = finder.findRequiredView(source, R.id.box_header, "field 'mHeaderView'");
    target.mTagBox = finder.castView(finder.findRequiredView(source, R.id.tags_box, "field 'mTagBox'"), R.id.tags_box, "field 'mTagBox'");
    target.mTopLikeNumTxt = finder.castView(finder.findRequiredView(source, R.id.txt_top_like_num, "field 'mTopLikeNumTxt'"), R.id.txt_top_like_num, "field 'mTopLikeNumTxt'");
    target.mTopAuthorTxt = finder.castView(finder.findRequiredView(source, R.id.txt_top_author, "field 'mTopAuthorTxt'"), R.id.txt_top_author, "field 'mTopAuthorTxt'");
    target.mTopAvatarImg = finder.castView(finder.findRequiredView(source, R.id.img_top_avatar, "field 'mTopAvatarImg'"), R.id.img_top_avatar, "field 'mTopAvatarImg'");
  }

  /**
   * Clears every field that bind set. After this call any access to them from the activity or its
   * listeners sees null.
   */
  @Override
  public void unbind(T target)
  {
    target.mToolBar = null;
    target.mFollowBtn = null;
    target.mTwoLineTitleTxt = null;
    target.mTwoLineTitleCollapsedTxt = null;
    target.mFollowRankingTxt = null;
    target.mPublishTxt = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mCoverImg = null;
    target.mContentRcv = null;
    target.mRefreshLayout = null;
    target.mShareView = null;
    target.mTitleBox = null;
    target.mHeaderView = null;
    target.mTagBox = null;
    target.mTopLikeNumTxt = null;
    target.mTopAuthorTxt = null;
    target.mTopAvatarImg = null;
  }
}
