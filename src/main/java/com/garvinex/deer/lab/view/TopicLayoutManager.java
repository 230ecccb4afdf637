package com.garvinex.deer.lab.view;

import android.content.Context;
import android.support.v7.widget.cv;
import android.support.v7.widget.fa;

import com.garvinex.common.util.display.ScreenUtils;

class TopicLayoutManager extends cv {

    final LastLabTopicContentFragment fragment;

    TopicLayoutManager(LastLabTopicContentFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Returns the screen height whatever state is passed in.
     */
    @Override
    protected int a(fa state) {
        return ScreenUtils.getScreenHeight(fragment.d());
    }
}
