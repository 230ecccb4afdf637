/*
 * Sets a view's visibility around a VisibilityAnimator run: VISIBLE when a show starts, GONE when
 * a hide ends.
 */
package com.garvinex.deer.lab.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    final VisibilityAnimator animator;
    final boolean show;
    final View view;

    VisibilityAnimatorListener(VisibilityAnimator animator, boolean show, View view) {
        this.animator = animator;
        this.show = show;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!this.show) {
            // The view stays laid out while it fades. AnimatorSet also calls this after a cancel,
            // so a hide that is cut short still leaves the view GONE.
            this.view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (this.show) {
            // Set at start so the fade-in is seen from its first frame.
            this.view.setVisibility(View.VISIBLE);
        }
    }
}
