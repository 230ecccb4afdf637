/*
 * Binds TopicsFragment's view fields from its layout. bind looks up each required view by id,
 * casts it to the field's type and stores it, and also wires the feedback text's click to
 * clickFeedback. unbind clears the same four fields so the fragment holds no views after they are
 * released.
 */
package com.garvinex.deer.topics.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garvinex.deer.R;

public class TopicsFragment$$ViewBinder<T extends TopicsFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not in the layout, naming the field in its
        // message.
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBarLayout'");
        target.mToolBarLayout = finder.castView(view, R.id.tool_bar, "field 'mToolBarLayout'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rcv_topics, "field 'mTopicsRcv'");
        target.mTopicsRcv = finder.castView(view, R.id.rcv_topics, "field 'mTopicsRcv'");
        view = finder.findRequiredView(source, R.id.txt_feedback, "field 'mFeedTxt' and method 'clickFeedback'");
        target.mFeedTxt = finder.castView(view, R.id.txt_feedback, "field 'mFeedTxt'");
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // posted, so a fast double tap calls clickFeedback once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.clickFeedback();
            }
        });
    }

    @Override public void unbind(T target) {
        target.mToolBarLayout = null;
        target.mRefreshLayout = null;
        target.mTopicsRcv = null;
        target.mFeedTxt = null;
    }
}
