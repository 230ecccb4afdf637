/*
 * Applies each animated color frame to the button's background drawable as an SRC_IN color filter,
 * tinting the background while keeping its shape.
 */
package com.garvinex.deer.topiccontent.animation;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.widget.Button;

class ButtonBackgroundTintListener implements ValueAnimator.AnimatorUpdateListener {
    final Button button;

    ButtonBackgroundTintListener(Button button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast expects the animator to hold int color values.
        int color = (int) animator.getAnimatedValue();
        button.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
