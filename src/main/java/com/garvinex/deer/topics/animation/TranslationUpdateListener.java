/*
 * Applies each animated float from ToolbarAnimator's translation animator to the view's
 * translationY, so the toolbar slides frame by frame.
 */
package com.garvinex.deer.topics.animation;

import android.animation.ValueAnimator;
import android.view.View;

class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ToolbarAnimator toolbarAnimator;
    final View view;

    TranslationUpdateListener(ToolbarAnimator toolbarAnimator, View view) {
        this.toolbarAnimator = toolbarAnimator;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because ToolbarAnimator gives this animator its values only through
        // setFloatValues.
        view.setTranslationY((Float) animation.getAnimatedValue());
    }
}
