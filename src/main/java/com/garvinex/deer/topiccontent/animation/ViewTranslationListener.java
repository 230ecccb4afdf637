/*
 * Moves the view vertically by writing each float frame to translationY. Negative values lift it
 * above its laid-out position.
 */
package com.garvinex.deer.topiccontent.animation;

import android.animation.ValueAnimator;
import android.view.View;

class ViewTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    ViewTranslationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setTranslationY((Float) animation.getAnimatedValue());
    }
}
