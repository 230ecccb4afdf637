/*
 * Ties the app bar offset listener to the window lifecycle. Attaching schedules registration
 * through a runnable posted to the root view, and detaching removes the listener. Both steps are
 * skipped when the app bar is null or the activity is finishing.
 */
package com.garvinex.deer.topiccontent.view;

import android.view.View;

class AppBarAttachListener implements View.OnAttachStateChangeListener {
    final TopicContentActivity activity;

    AppBarAttachListener(TopicContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        activity.getRootView().post(new AppBarAttachRunnable(AppBarAttachListener.this));
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (activity.mAppBarLayout != null && !activity.isFinishing()) {
            activity.mAppBarLayout.removeOnOffsetChangedListener(activity.offsetChangedListener);
        }
    }
}
