/*
 * Opens ImgPreviewActivity with article 100 parsed from the seeded server. It checks that the
 * pager has one page per article image and can move to the second one, and that a tap on the pager
 * finishes the activity.
 */
package com.garvinex.deer.topiccontent.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.topics.view.TopicSeeds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image pager, started with an article whose images it pages. */
@RunWith(RobolectricTestRunner.class)
public class ImgPreviewTest {

    @Test
    public void pagesTheImagesAndATapCloses() {
        // One topic, user 1 signed in; article 100 in that seed has two images, which the page
        // count of 2 relies on.
        TopicSeeds.start(1, 1);
        TopicDetail article = TopicDetail.parse(ApiTestServer.get("/articles/100?user_id=1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgPreviewActivity.class)
                .putExtra("extra_model", article);
        ImgPreviewActivity activity = Robolectric.buildActivity(ImgPreviewActivity.class, intent).setup().get();
        assertEquals(2, activity.mImgViewPager.getAdapter().getCount());
        activity.mImgViewPager.setCurrentItem(1);
        assertEquals(1, activity.mImgViewPager.getCurrentItem());

        // A down and an up at the same point 50 ms apart, with no move and a shared downTime, make
        // a tap, not a swipe.
        long now = SystemClock.uptimeMillis();
        activity.mImgViewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        activity.mImgViewPager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // Idling runs any work the tap posted before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
