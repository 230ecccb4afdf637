/*
 * A vertical linear layout manager for the fragment's article list that asks for extra layout
 * space equal to one screen height.
 */
package com.garvinex.deer.lab.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drarivo.share.util.ScreenUtils;

class TopicLayoutManager extends LinearLayoutManager {

    final LastLabTopicContentFragment fragment;

    TopicLayoutManager(LastLabTopicContentFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // The screen height is read through the fragment's activity on each call, so items up to a
        // screen beyond the visible area are laid out ahead.
        return ScreenUtils.getScreenHeight(fragment.getActivity());
    }
}
