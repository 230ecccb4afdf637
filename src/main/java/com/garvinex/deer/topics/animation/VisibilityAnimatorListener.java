/*
 * Switches the toolbar's visibility around a show or hide animation. A show makes it VISIBLE at
 * the start so the fade-in can be seen, and a hide makes it GONE only at the end, after the
 * fade-out.
 */
package com.garvinex.deer.topics.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    final ToolbarAnimator toolbarAnimator;
    final boolean show;
    final View view;

    VisibilityAnimatorListener(ToolbarAnimator toolbarAnimator, boolean show, View view) {
        this.toolbarAnimator = toolbarAnimator;
        this.show = show;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator.cancel also calls onAnimationEnd, so a cancelled hide still leaves the view
        // GONE.
        super.onAnimationEnd(animation);
        if (!show)
            view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (show)
            view.setVisibility(View.VISIBLE);
    }
}
