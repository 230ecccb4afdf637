/*
 * Runs after the attach event, from the root view's message queue. It registers the activity's
 * offset listener unless the app bar is null or the activity is finishing.
 */
package com.garvinex.deer.topiccontent.view;

class AppBarAttachRunnable implements Runnable {
    final AppBarAttachListener owner;

    AppBarAttachRunnable(AppBarAttachListener appBarAttachListener) {
        owner = appBarAttachListener;
    }

    @Override
    public void run() {
        if (owner.activity.mAppBarLayout != null && !owner.activity.isFinishing()) {
            owner.activity.mAppBarLayout.addOnOffsetChangedListener(owner.activity.offsetChangedListener);
        }
    }
}
