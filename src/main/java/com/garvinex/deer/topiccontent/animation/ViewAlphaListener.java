/*
 * Copies each float frame of a value animator into the view's alpha. It drives the fade half of
 * the slide set.
 */
package com.garvinex.deer.topiccontent.animation;

import android.animation.ValueAnimator;
import android.view.View;

class ViewAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    ViewAlphaListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The boxed Float cast requires a float-valued animator.
        view.setAlpha((Float) animation.getAnimatedValue());
    }
}
