/*
 * Forwards Fresco disk-cache errors to Umeng analytics as two reports per error: a text report
 * built from the origin class name and the message, then a report carrying the throwable itself.
 */
package com.garvinex.deer;

import android.content.Context;

import com.facebook.cache.common.CacheErrorLogger;
import com.umeng.analytics.MobclickAgent;

class ImageErrorReporter implements CacheErrorLogger {

    final ZuiApplication application;
    final Context context;

    ImageErrorReporter(ZuiApplication application,Context context) {
        this.application=application;
        this.context = context;
    }

    @Override
    public void logError(CacheErrorLogger.CacheErrorCategory category, Class<?> origin, final String message, Throwable throwable) {
        // A null origin is reported as the text "null" instead of failing on getName().
        final String originName = origin == null ? "null" : origin.getName();
        MobclickAgent.reportError(this.context,"class:"+originName+" message:"+message);
        MobclickAgent.reportError(this.context,throwable);
    }
}
