/*
 * Tints the button's left compound drawable with each animated color frame, using an SRC_IN filter
 * that keeps the icon's shape.
 */
package com.garvinex.deer.topiccontent.animation;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.Button;

class ButtonDrawableTintListener implements ValueAnimator.AnimatorUpdateListener {
    final Button button;

    ButtonDrawableTintListener(Button button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int color = (int) animator.getAnimatedValue();
        // Index 0 of getCompoundDrawables is the left slot. A button with no left icon is skipped
        // by the null check, so the frame changes nothing.
        Drawable drawable = button.getCompoundDrawables()[0];
        if (drawable != null)
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
