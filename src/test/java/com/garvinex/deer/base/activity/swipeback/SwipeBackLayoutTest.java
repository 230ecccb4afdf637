package com.garvinex.deer.base.activity.swipeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvinex.deer.swipeback.activity.SwipeBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SwipeBackLayoutTest {

    private static void touch(View view, int action, float x, long downTime, long stepMs) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 200, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
    }

    /** Drags from the left edge to x = to, 20 px per 200 ms (slow: no fling), and lets go. */
    private static void swipe(SwipeBackActivity activity, SwipeBackLayout layout, float to) {
        View decor = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        touch(decor, MotionEvent.ACTION_DOWN, 2, down, 200);
        for (float x = 22; x <= to; x += 20) {
            touch(decor, MotionEvent.ACTION_MOVE, x, down, 200);
        }
        touch(decor, MotionEvent.ACTION_UP, to, down, 16);
        for (int i = 0; i < 60; i++) {
            layout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void leftEdgeSwipePastAThirdClosesTheScreen() {
        SwipeBackActivity activity = Robolectric.buildActivity(SwipeBackActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertTrue(decor.getChildAt(0) instanceof SwipeBackLayout);
        SwipeBackLayout layout = (SwipeBackLayout) decor.getChildAt(0);
        View content = layout.getChildAt(0);
        int width = content.getWidth();
        assertTrue(width > 0);

        // A short drag springs back.
        swipe(activity, layout, width / 5f);
        assertEquals(0, content.getLeft());
        assertFalse(activity.isFinishing());

        // Past a third, the content slides off and the activity finishes.
        swipe(activity, layout, width / 2f);
        assertEquals(width, content.getLeft());
        assertTrue(activity.isFinishing());
    }
}
