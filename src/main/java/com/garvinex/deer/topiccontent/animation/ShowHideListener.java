/*
 * Toggles a view's visibility around a fade. The view becomes VISIBLE as a show starts and GONE
 * once a hide ends, so the fade-in can be seen and a faded-out view stops taking layout space.
 */
package com.garvinex.deer.topiccontent.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowHideListener extends AnimatorListenerAdapter {
    final boolean show;
    final View view;

    ShowHideListener(boolean show, View view) {
        this.show = show;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The end callback also runs after a cancel, so a hide cut short still ends GONE.
        if (!show) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
