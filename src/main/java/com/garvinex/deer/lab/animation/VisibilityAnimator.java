/*
 * Shows or hides a view with a slide from above plus a fade, playing an alpha and a translation
 * ValueAnimator together in one AnimatorSet. VisibilityAnimatorListener changes the view's
 * visibility at the start or end of the set. One instance serves one view, because its update
 * listeners are attached on the first call only.
 */
package com.garvinex.deer.lab.animation;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;

public class VisibilityAnimator {
       private AnimatorSet animatorSet;
       private ValueAnimator alphaAnimator, translationAnimator;

    private ValueAnimator createAnimator() {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(600l);
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        return valueAnimator;
    }

    public void animate(View view, boolean show) {
        // Runs on the first call, while a set is still running, or when the view must change
        // state. For example, show=true on a VISIBLE view with a finished set is skipped, and
        // show=false on a GONE view is also skipped.
        if (animatorSet == null || animatorSet.isRunning() || (!show || view.getVisibility() != View.VISIBLE) && (show || view.getVisibility() == View.VISIBLE)) {
            if (animatorSet != null && animatorSet.isRunning()) {
                // Cancelling also ends the old set, so its listener gets to finish before the new
                // set starts.
                animatorSet.cancel();
            }
            if (alphaAnimator == null) {
                alphaAnimator = createAnimator();
                // These listeners stay bound to the view passed here. Later calls with another
                // view would still move this first view.
                alphaAnimator.addUpdateListener(new AlphaUpdateListener(this, view));
            }
            if (translationAnimator == null) {
                translationAnimator = createAnimator();
                translationAnimator.addUpdateListener(new TranslationUpdateListener(this, view));
            }
            if (show) {
                alphaAnimator.setFloatValues(0.0F, 1.0F);
                // Showing always restarts from hidden: for a view 120 px tall, translationY goes
                // from -120 to 0 and alpha from 0 to 1.
                translationAnimator.setFloatValues(-view.getHeight(), 0.0F);
            } else {
                // Hiding starts from the current alpha and offset, so a show cut short reverses
                // from wherever it stopped.
                alphaAnimator.setFloatValues(view.getAlpha(), 0.0F);
                translationAnimator.setFloatValues(view.getTranslationY(), -view.getHeight());
            }
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(alphaAnimator, translationAnimator);
            // The set's interpolator and duration apply to both children and replace the 600 ms
            // FastOutSlowIn defaults from createAnimator.
            animatorSet.setInterpolator(show ? new DecelerateInterpolator(2.0F) : new FastOutSlowInInterpolator());
            animatorSet.setDuration(show ? 450 : 600);
            animatorSet.addListener(new VisibilityAnimatorListener(this, show, view));
            animatorSet.start();
        }
    }
}
