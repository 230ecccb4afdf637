/*
 * Fades a view by writing each animation frame's float value to its alpha.
 */
package com.garvinex.deer.lab.animation;

import android.animation.ValueAnimator;
import android.view.View;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VisibilityAnimator animator;
    final View view;

     AlphaUpdateListener(VisibilityAnimator animator, View view) {
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs float values; VisibilityAnimator sets them with setFloatValues.
        view.setAlpha((Float) animation.getAnimatedValue());
    }
}
