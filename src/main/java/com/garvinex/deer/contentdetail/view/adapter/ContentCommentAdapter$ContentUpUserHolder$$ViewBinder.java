/*
 * Binds a ContentUpUserHolder to its divider, liker-count text and three avatar rows. On each bind
 * the adapter empties these rows and refills them eight avatars at a time. unbind releases all
 * five references.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class ContentCommentAdapter$ContentUpUserHolder$$ViewBinder<T extends ContentCommentAdapter.ContentUpUserHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.dividerView = finder.findRequiredView(source, R.id.v_divider, "field 'dividerView'");
        target.upNumTxt = finder.castView(finder.findRequiredView(source, R.id.txt_up_num, "field 'upNumTxt'"), R.id.txt_up_num, "field 'upNumTxt'");
        // The rows are cast to LinearLayout, which the adapter relies on when it adds avatars and
        // spacers with LinearLayout.LayoutParams.
        target.upUsersTopLL = finder.castView(finder.findRequiredView(source, R.id.ll_up_users_top, "field 'upUsersTopLL'"), R.id.ll_up_users_top, "field 'upUsersTopLL'");
        target.upUsersMiddleLL = finder.castView(finder.findRequiredView(source, R.id.ll_up_users_middle, "field 'upUsersMiddleLL'"), R.id.ll_up_users_middle, "field 'upUsersMiddleLL'");
        target.upUsersBottomLL = finder.castView(finder.findRequiredView(source, R.id.ll_up_users_bottom, "field 'upUsersBottomLL'"), R.id.ll_up_users_bottom, "field 'upUsersBottomLL'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the rows also drops the holder's path to every avatar and spacer view added into
        // them during binding.
        target.dividerView = null;
        target.upNumTxt = null;
        target.upUsersTopLL = null;
        target.upUsersMiddleLL = null;
        target.upUsersBottomLL = null;
    }
}
