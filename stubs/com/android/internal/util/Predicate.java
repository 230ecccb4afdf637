package com.android.internal.util;

/**
 * Shim: Fresco 0.8.1 was built against this framework-internal interface, which
 * Android removed (absent from android-all 15); Robolectric loads it from here.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
