/*
 * Lets the list ask whether loading is running or has ended, and request more.
 */
package com.garvinex.deer.custom.view.loadmore;

public interface LoadMoreCallback {
    boolean isLoading();

    boolean isEnd();

    void loadMore();
}
