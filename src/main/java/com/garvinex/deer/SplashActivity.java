/*
 * Splash screen that supplies its layout, sets up no views or listeners, and schedules the
 * SplashNavigator.
 */
package com.garvinex.deer;

import com.garvinex.deer.main.view.SplashNavigator;

public class SplashActivity extends com.garvinex.deer.main.view.SplashActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void scheduleMainStart() {
        // The navigator runs on the handler after a 1500 ms delay.
        getHandler().postDelayed(new SplashNavigator(this), 1500);
    }
}
