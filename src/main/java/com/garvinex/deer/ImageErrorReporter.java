package com.garvinex.deer;

import android.content.Context;

import com.facebook.b.a.a_2;
import com.facebook.b.a.b_2;
import com.umeng.analytics.MobclickAgent;

class ImageErrorReporter implements a_2 {

    final ZuiApplication application;
    final Context context;

    ImageErrorReporter(ZuiApplication application,Context context) {
        this.application=application;
        this.context = context;
    }

    @Override
    public void a(b_2 category, Class<?> origin, final String message, Throwable throwable) {
        // A null origin is reported as "null" so the text report is still sent. Each error gives
        // two reports: one text, one with the throwable.
        final String originName = origin == null ? "null" : origin.getName();
        MobclickAgent.reportError(this.context,"class:"+originName+" message:"+message);
        MobclickAgent.reportError(this.context,throwable);
    }
}
