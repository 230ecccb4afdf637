package com.garvinex.deer;

import com.garvinex.deer.base.activity.BaseActivity;

public class SplashActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void scheduleMainStart() {
        // Opens the main screen 1500 ms later through the activity handler.
        getHandler().postDelayed(new DelayedStartTask(this), 1500);
    }
}
