package com.garvinex.deer.main.view;

import android.content.Intent;

class SplashNavigator implements Runnable {

    final SplashActivity activity;

    SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity.getContext(), MainActivity.class));
        activity.finish();
    }
}
