/*
 * Looks up the fragment's bound views inside a source view, stores them in its package-visible
 * fields, and clears the fields again on unbind. findRequiredView fails with the quoted field
 * description when an id is not in the layout, and castView converts each found view to its
 * field's type. bind therefore needs the inflated layout, and unbind sets every field it filled
 * back to null, so the fragment must not use them afterwards.
 */
package com.garvinex.deer.lab.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class LastLabTopicContentFragment$$ViewBinder<T extends LastLabTopicContentFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // Reused for each of the thirteen lookups: find by id, then cast into the matching field.
        View view;
        view = finder.findRequiredView(source, R.id.rv_content, "field 'mContentRcv'");
        target.mContentRcv = finder.castView(view, R.id.rv_content, "field 'mContentRcv'");
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'");
        target.mUserAvatar = finder.castView(view, R.id.user_avatar, "field 'mUserAvatar'");
        view = finder.findRequiredView(source, R.id.btn_add_recommend, "field 'mAddRecommendTxt'");
        target.mAddRecommendTxt = finder.castView(view, R.id.btn_add_recommend, "field 'mAddRecommendTxt'");
        view = finder.findRequiredView(source, R.id.txt_header_like_num, "field 'mTopLikeNumTxt'");
        target.mTopLikeNumTxt = finder.castView(view, R.id.txt_header_like_num, "field 'mTopLikeNumTxt'");
        view = finder.findRequiredView(source, R.id.header_like_box, "field 'mHeaderLikeBox'");
        target.mHeaderLikeBox = finder.castView(view, R.id.header_like_box, "field 'mHeaderLikeBox'");
        view = finder.findRequiredView(source, R.id.header_user_box, "field 'mHeaderUserBox'");
        target.mHeaderUserBox = finder.castView(view, R.id.header_user_box, "field 'mHeaderUserBox'");
        view = finder.findRequiredView(source, R.id.header_user_avatar, "field 'mHeaderUserAvatar'");
        target.mHeaderUserAvatar = finder.castView(view, R.id.header_user_avatar, "field 'mHeaderUserAvatar'");
        view = finder.findRequiredView(source, R.id.txt_header_publish_time, "field 'mHeaderPublishTimeTxt'");
        target.mHeaderPublishTimeTxt = finder.castView(view, R.id.txt_header_publish_time, "field 'mHeaderPublishTimeTxt'");
        view = finder.findRequiredView(source, R.id.txt_header_publish_date, "field 'mHeaderPublishDateTxt'");
        target.mHeaderPublishDateTxt = finder.castView(view, R.id.txt_header_publish_date, "field 'mHeaderPublishDateTxt'");
        view = finder.findRequiredView(source, R.id.share_img, "field 'mShareImg'");
        target.mShareImg = finder.castView(view, R.id.share_img, "field 'mShareImg'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
        // mHeaderView is declared as a plain View, so it is stored without a cast.
        view = finder.findRequiredView(source, R.id.box_header, "field 'mHeaderView'");
        target.mHeaderView = view;
    }

    @Override
    public void unbind(T target) {
        // Field order mirrors bind; a field added there needs clearing here too.
        target.mContentRcv = null;
        target.mToolBar = null;
        target.mUserAvatar = null;
        target.mAddRecommendTxt = null;
        target.mTopLikeNumTxt = null;
        target.mHeaderLikeBox = null;
        target.mHeaderUserBox = null;
        target.mHeaderUserAvatar = null;
        target.mHeaderPublishTimeTxt = null;
        target.mHeaderPublishDateTxt = null;
        target.mShareImg = null;
        target.mRefreshLayout = null;
        target.mHeaderView = null;
    }
}
