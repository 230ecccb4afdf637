/*
 * Thin wrapper over one private SharedPreferences file. Each getInstance call creates a new
 * wrapper for the named file, and all reads fall back to the caller's default.
 */
package com.garvinex.deer.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装
 */
public class PrefsHelper {

    private final SharedPreferences prefs;

    private PrefsHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PrefsHelper getInstance(Context context, String fileName) {
        return new PrefsHelper(context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // Each put opens and applies its own edit, so several puts are not written as one atomic
        // change. apply writes asynchronously, but the new value is visible to later reads at
        // once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
