/*
 * Drives the tag button's swap to the custom tag field around the width animation. It marks the
 * input as shown, hides the button, then reveals and focuses the field.
 */
package com.garvinex.deer.publish.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TagAnimationListener extends AnimatorListenerAdapter {

    final PublishActivity activity;

    TagAnimationListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Set at start rather than end, so clicks during the animation cannot start a second one.
        activity.tagInputShown = true;
        // The icon is cleared so it is not stretched while the width grows.
        activity.mTagBtn.setImageBitmap(null);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mTagBtn.setVisibility(View.GONE);
        activity.mCustomTagEdt.setVisibility(View.VISIBLE);
        activity.mCustomTagEdt.requestFocus();
        // The keyboard is requested only after the field is visible and focused.
        activity.showKeyboard(activity.mCustomTagEdt);
    }
}
