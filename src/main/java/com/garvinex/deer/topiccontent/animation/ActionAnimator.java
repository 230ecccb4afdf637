/*
 * Drives show, hide and color transitions for a view and an action button. One reusable animator
 * per effect is kept in fields, so a repeated call cancels and retargets the same animator instead
 * of stacking new ones. animateAlpha fades a view and toggles its visibility through
 * ShowHideListener. animateButtonColors runs three color animators in step for text, background
 * and left icon. animateSlide plays a fade and a vertical slide together in an AnimatorSet. Update
 * listeners are attached only when an animator is first created, so one instance serves the view
 * or button it was first given.
 */
package com.garvinex.deer.topiccontent.animation;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import com.garvinex.deer.R;

public class ActionAnimator {
    /**
     * ObjectAnimator on the "alpha" property, created by the first animateAlpha call and reused
     * after that.
     */
    private ValueAnimator alphaAnimator;
    private ValueAnimator colorAnimator;
    private ValueAnimator backgroundAnimator;
    private ValueAnimator drawableAnimator;
    private AnimatorSet animatorSet;
    /**
     * The fade and translation animators are reused across animateSlide calls as the children of
     * each new animatorSet.
     */
    private ValueAnimator fadeAnimator, translationAnimator, hideAnimator;
    /**
     * Shared evaluator that blends colors per ARGB channel instead of as plain integers.
     */
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Base setup for every plain ValueAnimator here: 600 ms with a fast-out-slow-in curve. Callers
     * attach their own update listeners.
     */
    private ValueAnimator createAnimator() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(600);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        return animator;
    }

    /**
     * The 0..1 values and the listener are replaced in animateAlpha, so each call's visible flag
     * decides the view's end state.
     */
    private ValueAnimator createFadeAnimator(View view, boolean visible) {
        // The 0 and 1 values are placeholders that animateAlpha overwrites before it starts the
        // animator.
        ValueAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        animator.setDuration(600);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.addListener(new ShowHideListener(visible, view));
        return animator;
    }

    /**
     * Cancels only animators that exist and are running. A cancel also fires onAnimationEnd, so a
     * hide cut short here still leaves the view GONE. Fade and translation are stopped through
     * animatorSet.
     */
    public void cancelAll() {
        if (alphaAnimator != null && alphaAnimator.isRunning()) alphaAnimator.cancel();
        if (colorAnimator != null && colorAnimator.isRunning()) colorAnimator.cancel();
        if (backgroundAnimator != null && backgroundAnimator.isRunning()) backgroundAnimator.cancel();
        if (drawableAnimator != null && drawableAnimator.isRunning()) drawableAnimator.cancel();
        if (animatorSet != null && animatorSet.isRunning())
            animatorSet.cancel();
        if (hideAnimator != null && hideAnimator.isRunning()) hideAnimator.cancel();
    }


    /**
     * The first call creates the animator. Later calls cancel a running one and restart from a
     * fixed end rather than from the current alpha. For example, a hide issued mid-show at alpha
     * 0.4 jumps to 1, then fades to 0.
     */
    public void animateAlpha(View view, boolean visible) {
        if (alphaAnimator == null) {
            alphaAnimator = createFadeAnimator(view, visible);
        } else if (alphaAnimator.isRunning()) {
            // Cancelling fires the old listener's end callback before that listener is removed, so
            // an interrupted hide applies GONE and the new show's start sets VISIBLE.
            alphaAnimator.cancel();
        }
        alphaAnimator.setFloatValues(visible ? 0 : 1, visible ? 1 : 0);
        // Clearing first leaves a single ShowHideListener, so only this call's flag decides
        // visibility.
        alphaAnimator.removeAllListeners();
        alphaAnimator.addListener(new ShowHideListener(visible, view));
        alphaAnimator.start();
    }

    /**
     * Animate the button colors
     */
    public void animateButtonColors(Button actionButton, boolean visible, boolean followed) {
        // Text color animator
        if (colorAnimator == null) {
            // The text color listener is bound here, once, to the button passed on the first call.
            colorAnimator = createAnimator();
            colorAnimator.addUpdateListener(new ButtonTextColorListener(actionButton));
        } else if (colorAnimator.isRunning()) {
            colorAnimator.cancel();
        }

        int textStartColor;
        int textEndColor;

        // When followed, text goes gray to white when visible and back when hidden. Otherwise
        // both ends are white, so the color stays fixed.
        if (followed) {
            textStartColor = visible ? actionButton.getResources().getColor(R.color.text_gray) : actionButton.getResources().getColor(R.color.white);
            textEndColor = visible ? actionButton.getResources().getColor(R.color.white) : actionButton.getResources().getColor(R.color.text_gray);
        } else {
            textStartColor = visible ? actionButton.getResources().getColor(R.color.white) : actionButton.getResources().getColor(R.color.white);
            textEndColor = visible ? actionButton.getResources().getColor(R.color.white) : actionButton.getResources().getColor(R.color.white);
        }
        // New end colors on the reused animator. It restarts from textStartColor, not from the
        // color currently shown.
        colorAnimator.setIntValues(textStartColor, textEndColor);
        // Without the ARGB evaluator the ints would blend as numbers, giving unrelated colors
        // midway.
        colorAnimator.setEvaluator(argbEvaluator);

        // Background color animator
        if (backgroundAnimator == null) {
            backgroundAnimator = createAnimator();
            backgroundAnimator.addUpdateListener(new ButtonBackgroundTintListener(actionButton));
        } else if (backgroundAnimator.isRunning()) {
            backgroundAnimator.cancel();
        }

        int backgroundStartColor;
        int backgroundEndColor;

        if (followed) {
            // When followed, the background goes white to blackish green when visible, reversed
            // when hidden. Otherwise it stays btn_green.
            backgroundStartColor = visible ? android.graphics.Color.WHITE : actionButton.getResources().getColor(R.color.blackish_green);
            // For example, visible and followed goes from white to blackish_green; hidden and
            // followed goes the other way.
            backgroundEndColor = visible ? actionButton.getResources().getColor(R.color.blackish_green) : android.graphics.Color.WHITE;
        } else {
            // When not followed, both ends are btn_green, so each frame reapplies the same tint.
            backgroundStartColor = visible ? actionButton.getResources().getColor(R.color.btn_green) : actionButton.getResources().getColor(R.color.btn_green);
            backgroundEndColor = visible ? actionButton.getResources().getColor(R.color.btn_green) : actionButton.getResources().getColor(R.color.btn_green);
        }

        backgroundAnimator.setIntValues(backgroundStartColor, backgroundEndColor);
        backgroundAnimator.setEvaluator(argbEvaluator);

        // Drawable color animator
        if (drawableAnimator == null) {
            drawableAnimator = createAnimator();
            drawableAnimator.addUpdateListener(new ButtonDrawableTintListener(actionButton));
        } else if (drawableAnimator.isRunning()) {
            drawableAnimator.cancel();
        }

        int drawableStartColor;
        int drawableEndColor;

        // The icon ends white in every case.
        drawableStartColor = visible ? actionButton.getResources().getColor(R.color.white) : actionButton.getResources().getColor(R.color.white);
        drawableEndColor = visible ? actionButton.getResources().getColor(R.color.white) : actionButton.getResources().getColor(R.color.white);

        drawableAnimator.setIntValues(drawableStartColor, drawableEndColor);
        drawableAnimator.setEvaluator(argbEvaluator);

        // Start all animations
        colorAnimator.start();
        // All three animators share the 600 ms duration and curve from createAnimator, so they
        // start together and stay in step.
        backgroundAnimator.start();
        drawableAnimator.start();
    }

    public void animateSlide(View view, boolean visible) {
        // If the previous animation hasn't finished yet, cancel it.
        if (animatorSet != null && animatorSet.isRunning()) {
            // Cancelling fires the previous SlideVisibilityListener's end, so an interrupted hide
            // sets GONE before the new show sets VISIBLE.
            animatorSet.cancel();
        }

        if (fadeAnimator == null) {
            fadeAnimator = createAnimator();
            fadeAnimator.addUpdateListener(new ViewAlphaListener(view));
        }
        if (translationAnimator == null) {
            translationAnimator = createAnimator();
            translationAnimator.addUpdateListener(new ViewTranslationListener(view));
        }
        if (visible) {
            fadeAnimator.setFloatValues(0, 1);
            // Showing starts one full height above the slot and slides down to 0. A height of 120
            // gives -120 to 0. An unmeasured view with height 0 only fades.
            translationAnimator.setFloatValues(-view.getHeight(), 0);
        } else {
            // Hiding starts from the current alpha and offset, so an interrupted show reverses
            // smoothly. Showing always restarts from 0 and -height.
            fadeAnimator.setFloatValues(view.getAlpha(), 0);
            translationAnimator.setFloatValues(view.getTranslationY(), -view.getHeight());
        }
        // A fresh set is built each call. Its interpolator and duration are applied to both
        // children, overriding createAnimator's settings.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeAnimator, translationAnimator);
        animatorSet.setInterpolator(visible ? new DecelerateInterpolator(2) : new FastOutSlowInInterpolator());
        // Showing takes 450 ms with deceleration factor 2. Hiding takes 600 ms.
        animatorSet.setDuration(visible ? 450 : 600);
        animatorSet.addListener(new SlideVisibilityListener(visible, view));
        animatorSet.start();
    }
}
