/*
 * Shows and hides a toolbar by fading its alpha and sliding it by its own height at the same time.
 * animate builds a new AnimatorSet around two reused animators and first cancels any set that is
 * still running, so a new direction starts from where the view is. A VisibilityAnimatorListener
 * makes the view visible before a show and GONE after a hide.
 */
package com.garvinex.deer.topics.animation;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ToolbarAnimator {

    private ValueAnimator fadeAnimator;
    private ValueAnimator slideAnimator;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private ValueAnimator alphaAnimator;
    private ValueAnimator translationAnimator;
    private AnimatorSet animatorSet;

    /**
     * These duration and interpolator values are defaults only: animate sets both on the
     * AnimatorSet, which applies its own values to its children.
     */
    private ValueAnimator createAnimator() {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(600);
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        return valueAnimator;
    }

    public void cancelAnimations() {
        if (animatorSet != null && animatorSet.isRunning())
            animatorSet.cancel();

        if (slideAnimator != null && slideAnimator.isRunning())
            slideAnimator.cancel();
    }

    public void animate(View toolbar, boolean show) {

        if (animatorSet != null && animatorSet.isRunning())
            animatorSet.cancel();

        // The update listeners are attached only when each animator is first built, so they stay
        // bound to the toolbar passed on that first call.
        if (alphaAnimator == null) {
            alphaAnimator = createAnimator();
            alphaAnimator.addUpdateListener(new AlphaUpdateListener(this, toolbar));

        }
        if (translationAnimator == null) {
            translationAnimator = createAnimator();
            translationAnimator.addUpdateListener(new TranslationUpdateListener(this, toolbar));
        }
        if (show) {
            alphaAnimator.setFloatValues(0, 1f);
            // A show always restarts from fully transparent and one toolbar height above its
            // place, e.g. -120 to 0 for a 120 px toolbar.
            translationAnimator.setFloatValues(-toolbar.getHeight(), 0);
        } else {
            // A hide starts from the current alpha and translation, so a reversed half-finished
            // show carries on without a jump.
            alphaAnimator.setFloatValues(toolbar.getAlpha(), 0);
            translationAnimator.setFloatValues(toolbar.getTranslationY(), -toolbar.getHeight());
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, translationAnimator);
        animatorSet.setInterpolator(show ? new DecelerateInterpolator(2) : new FastOutSlowInInterpolator());
        animatorSet.setDuration(show ? 450 : 600);
        animatorSet.addListener(new VisibilityAnimatorListener(this, show, toolbar));
        animatorSet.start();
    }

}
