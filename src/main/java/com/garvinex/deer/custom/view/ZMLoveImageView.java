/*
 * Heart image that stays invisible until playAnimation. playAnimation shows it, plays a
 * grow-then-fade AnimationSet and hides it again from the end callback.
 */
package com.garvinex.deer.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.garvinex.deer.R;

/**
 * Heart shown over a card when it is liked: hidden until playAnimation, which grows the heart,
 * fades it out and hides it again.
 */
public class ZMLoveImageView extends ImageView {

    public ZMLoveImageView(Context context) {
        this(context, null);
    }

    public ZMLoveImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMLoveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.explore_love_heart);
        // Hidden until the first playAnimation.
        setVisibility(View.INVISIBLE);
    }

    public void playAnimation() {
        // Stops an animation already running, so a repeated like restarts the heart from small.
        clearAnimation();
        // true means the scale and the fade share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        // Grows from 20% to full size around the view's centre.
        ScaleAnimation scale = new ScaleAnimation(0.2f, 1f, 0.2f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        // The fade starts after the 300 ms grow and a 200 ms hold, then lasts 300 ms, so one run
        // takes 800 ms and ends fully transparent.
        fade.setStartOffset(500);
        fade.setDuration(300);
        set.addAnimation(scale);
        set.addAnimation(fade);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A view animation does not keep its final alpha, so the heart would reappear
                // without this.
                setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Made visible after clearAnimation, so the new run starts with the heart showing.
        setVisibility(View.VISIBLE);
        startAnimation(set);
    }
}
