/*
 * Moves a view vertically by writing each animation frame's float value to its translationY.
 */
package com.garvinex.deer.lab.animation;

import android.animation.ValueAnimator;
import android.view.View;

class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VisibilityAnimator animator;
    final View view;

    TranslationUpdateListener(VisibilityAnimator animator, View view) {
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Works with VisibilityAnimator, which animates from or to minus the view height so the
        // view slides from above its place.
        view.setTranslationY((Float) animation.getAnimatedValue());
    }
}
