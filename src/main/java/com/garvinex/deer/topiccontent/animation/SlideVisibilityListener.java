/*
 * Sets visibility at the edges of a slide. The view becomes VISIBLE when a show starts and GONE
 * when a hide ends, and the frames in between leave visibility alone.
 */
package com.garvinex.deer.topiccontent.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SlideVisibilityListener extends AnimatorListenerAdapter {
    final boolean show;
    final View view;

    SlideVisibilityListener(boolean show, View view) {
        this.show = show;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!show) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The view is made visible before the first frame moves it down from above its slot.
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
