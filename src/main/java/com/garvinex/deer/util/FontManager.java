/*
 * Loads the app's bundled typeface from assets once and caches it, so later callers share one
 * Typeface. preloadTypeface and getTypeface use the same path, so an early preload turns later
 * gets into cache hits.
 */
package com.garvinex.deer.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontManager {

    private static final Map<String, Typeface> typefaceCache = new HashMap<>();

    private static Typeface loadTypeface(Context context, String assetPath) {
        synchronized (typefaceCache) {
            // Keyed by package name plus path, so contexts of different packages get separate
            // entries.
            final String key = context.getPackageName() + ":" + assetPath;
            if (!typefaceCache.containsKey(key)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(
                        context.getAssets(), assetPath);
                    typefaceCache.put(key, typeface);
                } catch (Exception e) {
                }
            }
            // If creating the typeface threw, nothing was stored, so this returns null and the
            // next call tries again.
            return typefaceCache.get(key);
        }
    }

    public static void preloadTypeface(Context context) {
        loadTypeface(context, "fonts/fzqkbysjt.ttf");
    }

    public static Typeface getTypeface(Context context) {
        return loadTypeface(context, "fonts/fzqkbysjt.ttf");
    }
}
