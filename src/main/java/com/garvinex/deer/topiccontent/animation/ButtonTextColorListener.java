/*
 * Pushes each animated ARGB int from a color animator into the button's text color, one update per
 * frame.
 */
package com.garvinex.deer.topiccontent.animation;

import android.animation.ValueAnimator;
import android.widget.Button;

class ButtonTextColorListener implements ValueAnimator.AnimatorUpdateListener {
    final Button button;

    ButtonTextColorListener(Button button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // A float-valued animator would fail this cast.
        int color = (Integer) animator.getAnimatedValue();
        button.setTextColor(color);
    }
}
