/*
 * Applies each animated offset to the tag button's width and triggers a fresh layout.
 */
package com.garvinex.deer.publish.view;

import android.animation.ValueAnimator;

class TagWidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PublishActivity activity;

    final int initialWidth;

    TagWidthUpdateListener(PublishActivity activity, int initialWidth) {
        this.activity = activity;
        this.initialWidth = initialWidth;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        // With an initial width of 80 and an animated value of 60, the width becomes 140.
        activity.mTagBtn.getLayoutParams().width = value + initialWidth;
        // The changed layout params take effect only after a layout pass.
        activity.mTagBtn.requestLayout();
    }
}
