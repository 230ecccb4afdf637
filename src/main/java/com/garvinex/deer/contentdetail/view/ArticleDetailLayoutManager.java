/*
 * Linear layout manager for the article detail list that reports one full screen height as extra
 * layout space. RecyclerView therefore lays out items beyond the visible area before they are
 * scrolled in.
 */
package com.garvinex.deer.contentdetail.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drarivo.share.util.ScreenUtils;

class ArticleDetailLayoutManager extends LinearLayoutManager {

    final ArticleDetailActivity activity;

    ArticleDetailLayoutManager(ArticleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return ScreenUtils.getScreenHeight(activity);
    }
}
