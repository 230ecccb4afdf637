package com.garvinex.deer.main.view;

import android.content.Intent;

public class SplashNavigator implements Runnable {

    final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity.getContext(), MainActivity.class));
        activity.finish();
    }
}
