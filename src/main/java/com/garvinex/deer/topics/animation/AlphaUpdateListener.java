/*
 * Applies each animated float from ToolbarAnimator's alpha animator to the view's alpha, so the
 * toolbar fades frame by frame.
 */
package com.garvinex.deer.topics.animation;

import android.animation.ValueAnimator;
import android.view.View;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ToolbarAnimator toolbarAnimator;
    final View view;

    AlphaUpdateListener(ToolbarAnimator toolbarAnimator, View view) {
        this.toolbarAnimator = toolbarAnimator;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because ToolbarAnimator gives this animator its values only through
        // setFloatValues.
        view.setAlpha((Float) animation.getAnimatedValue());
    }
}
