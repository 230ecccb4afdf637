package com.garvinex.deer.topiccontent.view;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;
import com.garvinex.deer.custom.view.AutoWrapLinearLayout;
import com.garvinex.deer.custom.view.swiperefreshlayout.MySwipeRefreshLayout;

public class TopicContentActivity$$ViewBinder<T extends TopicContentActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Every view is required. A missing id makes ButterKnife throw, using the field name in the
    // message.
    target.mToolBar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'"), R.id.tool_bar, "field 'mToolBar'"));
    target.mFollowBtn = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_follow, "field 'mFollowBtn'"), R.id.btn_follow, "field 'mFollowBtn'"));
    target.mTwoLineTitleTxt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_two_line_title, "field 'mTwoLineTitleTxt'"), R.id.txt_two_line_title, "field 'mTwoLineTitleTxt'"));
    target.mTwoLineTitleCollapsedTxt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_two_line_title_collapsed, "field 'mTwoLineTitleCollapsedTxt'"), R.id.txt_two_line_title_collapsed, "field 'mTwoLineTitleCollapsedTxt'"));
    target.mFollowRankingTxt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_ranking_and_follow, "field 'mFollowRankingTxt'"), R.id.txt_ranking_and_follow, "field 'mFollowRankingTxt'"));
    // txt_publish is looked up once and used both for the field and for its click listener.
    Object view = finder.findRequiredView(source, R.id.txt_publish, "field 'mPublishTxt' and method 'onClick'");
    target.mPublishTxt = ((TextView)finder.castView((View)view, R.id.txt_publish, "field 'mPublishTxt'"));
    ((View)view).setOnClickListener(new FinderClickListener(this, target, finder));
    target.mAppBarLayout = ((AppBarLayout)finder.castView((View)finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'"), R.id.app_bar_layout, "field 'mAppBarLayout'"));
    target.mCollapsingToolbarLayout = ((CollapsingToolbarLayout)finder.castView((View)finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'"), R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'"));
    target.mCoverImg = ((SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.img_cover, "field 'mCoverImg'"), R.id.img_cover, "field 'mCoverImg'"));
    target.mContentRcv = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rcv_content, "field 'mContentRcv'"), R.id.rcv_content, "field 'mContentRcv'"));
    target.mRefreshLayout = ((MySwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'"));
    target.mShareView = ((View)finder.findRequiredView(source, R.id.img_share, "field 'mShareView'"));
    target.mTitleBox = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.title_box, "field 'mTitleBox'"), R.id.title_box, "field 'mTitleBox'"));
    target.mHeaderView = ((View)finder.findRequiredView(source, R.id.box_header, "field 'mHeaderView'"));
    target.mTagBox = ((AutoWrapLinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.tags_box, "field 'mTagBox'"), R.id.tags_box, "field 'mTagBox'"));
    target.mTopLikeNumTxt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_top_like_num, "field 'mTopLikeNumTxt'"), R.id.txt_top_like_num, "field 'mTopLikeNumTxt'"));
    target.mTopAuthorTxt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_top_author, "field 'mTopAuthorTxt'"), R.id.txt_top_author, "field 'mTopAuthorTxt'"));
    target.mTopAvatarImg = ((SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.img_top_avatar, "field 'mTopAvatarImg'"), R.id.img_top_avatar, "field 'mTopAvatarImg'"));
  }

  @Override
  public void unbind(T target)
  {
    // Clears every bound view so the activity holds no views after unbind.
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
