/*
 * List layout manager for the topic page that adds one screen height of extra layout space, so
 * items up to a screen beyond the visible area are laid out ahead of scrolling.
 */
package com.garvinex.deer.topiccontent.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.garvinex.deer.custom.SmoothScrollLayoutManager;
import com.drarivo.share.util.ScreenUtils;

class TopicLayoutManager extends SmoothScrollLayoutManager {
    final TopicContentActivity activity;

    TopicLayoutManager(TopicContentActivity activity, Context context, int orientation, boolean reverseLayout, int preCacheDistance) {
        super(context, orientation, reverseLayout, preCacheDistance);
        this.activity = activity;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return ScreenUtils.getScreenHeight(activity);
    }
}
