/*
 * Pairs adding and removing the fragment's offset listener with the view's attach and detach, so
 * the app bar holds the listener only while the view is in a window.
 */
package com.garvinex.deer.discover.view;

import android.view.View;

/**
 * Holds the refresh gate (OffsetListener) on the app bar while the toolbar is attached.
 */
class AttachStateListener implements View.OnAttachStateChangeListener {
    final DiscoverFragment fragment;

    AttachStateListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Each attach adds the listener once, and the matching detach removes it, so repeated
        // attach and detach cycles do not pile up listeners.
        fragment.mAppBarLayout.addOnOffsetChangedListener(fragment.offsetListener);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        fragment.mAppBarLayout.removeOnOffsetChangedListener(fragment.offsetListener);
    }
}
