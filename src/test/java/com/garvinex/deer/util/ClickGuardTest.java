package com.garvinex.deer.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickGuardTest {

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void dropsClicksWithinTheIntervalOfTheLastAcceptedOne() {
        // Past any click other tests left behind.
        advance(Duration.ofDays(1).toMillis());
        assertFalse(ClickGuard.isFastClick(1000));
        advance(400);
        assertTrue(ClickGuard.isFastClick(1000));
        advance(599);
        // 999 ms after the accepted click; the dropped one does not restart the interval.
        assertTrue(ClickGuard.isFastClick(1000));
        advance(1);
        assertFalse(ClickGuard.isFastClick(1000));
        advance(499);
        assertTrue(ClickGuard.isFastClick());
        advance(1);
        assertFalse(ClickGuard.isFastClick());
    }
}
