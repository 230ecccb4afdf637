/*
 * Derives a fling deceleration in pixels per second squared from screen density, taking gravity in
 * inches per second squared and scaling it to pixels.
 */
package com.garvinex.deer.topics.animation;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingDeceleration {

    private static float decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));
    private final float physicalCoeff;
    private float scrollFriction = ViewConfiguration.getScrollFriction();
    private float deceleration;

    public FlingDeceleration(Context context) {
        // density × 160 gives pixels per inch, so at density 3 this is 480 and deceleration
        // becomes 386.0878 × 480 × 0.84 ≈ 155,671.
        this.physicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f;
        deceleration = getDeceleration(0.84f);
    }

    private float getDeceleration(float tension) {
        return 386.0878f // g (m/s^2) * inch/meter
               * physicalCoeff
               * tension;
    }


}
