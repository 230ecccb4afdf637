/*
 * Callback for any view that reports its scroll offsets as they change.
 */
package com.drarivo.ui.view;

/**
 * Scroll position change callback, same arguments as View.onScrollChanged.
 */
public interface OnScrollChangedListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
