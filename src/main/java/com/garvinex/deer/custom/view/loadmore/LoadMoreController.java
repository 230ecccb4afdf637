package com.garvinex.deer.custom.view.loadmore;

import android.support.v7.widget.RecyclerView;

import com.garvinex.deer.custom.view.loadmore.internal.LoadMoreBuilder;

/**
 * create returns a builder. Its build method attaches the controller to the RecyclerView's adapter
 * and layout manager.
 */
public abstract class LoadMoreController {

    /**
     * The builder starts with a threshold of 5 and the indicator enabled.
     */
    public static LoadMoreBuilder create(RecyclerView recyclerView, LoadMoreCallback callback) {
        return new LoadMoreBuilder(recyclerView, callback);
    }

    /**
     * Sets whether the "load more"-indicator should be shown or not.
     *
     * @param enabled true if the "load more"-indicator should be shown, else false
     */
    public abstract void setLoadingEnabled(boolean enabled);
}
