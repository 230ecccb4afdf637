/*
 * Drives a RecyclerView wrapped by LoadMoreController to check when the next page is requested and
 * that adapter notifications pass through the wrapper. Rows makes plain views 100 pixels tall, and
 * Pages appends ten rows on each loadMore call. layout forces a 360 by 500 measure and layout, so
 * exactly five rows are on screen. showFrom scrolls to a position and lays out again so the new
 * first visible row takes effect before each assertion.
 */
package com.garvinex.deer.custom.view.loadmore;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garvinex.deer.custom.view.LoadMoreFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreControllerTest {

    /**
     * Row height in pixels; the list is measured five rows tall, so five rows are visible at a
     * time.
     */
    private static final int ROW = 100;

    /**
     * Item count is the mutable count field, so a test grows it and sends the insert notification
     * itself.
     */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = new View(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /** A page source as the screens use it: each loadMore appends a page of 10 rows. */
    static class Pages implements LoadMoreCallback {
        /**
         * Shared with the adapter so that loadMore can grow it.
         */
        final Rows rows;
        /**
         * Number of loadMore calls, which the test checks after each scroll.
         */
        int loads;
        /**
         * Returned by isEnd, letting a test declare that the last page has arrived.
         */
        boolean end;

        Pages(Rows rows) {
            this.rows = rows;
        }

        @Override
        public boolean isLoading() {
            // Never reports loading, so only the threshold and isEnd decide whether loadMore runs
            // again.
            return false;
        }

        @Override
        public boolean isEnd() {
            return end;
        }

        @Override
        public void loadMore() {
            loads++;
            // Appends at the current end and notifies that range; in the test the wrapped count
            // goes from 21 to 31.
            int start = rows.count;
            rows.count += 10;
            rows.notifyItemRangeInserted(start, 10);
        }
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5 * ROW, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 360, 5 * ROW);
    }

    private static void showFrom(RecyclerView rv, int position) {
        ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        layout(rv);
    }

    @Test
    public void loadsAtTheThresholdAndStopsAtTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        activity.setContentView(rv);
        Rows rows = new Rows(20);
        Pages pages = new Pages(rows);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(rows);

        // Threshold 2 with the footer factory; setLoadingEnabled adds the loading row, so the
        // wrapper reports one item more than Rows.
        LoadMoreController.create(rv, pages).setThreshold(2).setLoadMoreEnabled(true)
                .setLoadingViewFactory(new LoadMoreFooter()).build().setLoadingEnabled(true);
        layout(rv);
        // 20 rows + the loading row; 5 on screen.
        assertEquals(21, rv.getAdapter().getItemCount());
        assertEquals(0, pages.loads);

        // 21 - 5 <= 13 + 2 is false: not yet.
        showFrom(rv, 13);
        assertEquals(0, pages.loads);

        // 21 - 5 <= 14 + 2: the next page is asked for, once.
        showFrom(rv, 14);
        assertEquals(1, pages.loads);
        assertEquals(31, rv.getAdapter().getItemCount());
        // With 31 items, 31 - 5 <= 15 + 2 is false, so scrolling on within the new page does not
        // ask again.
        showFrom(rv, 15);
        assertEquals(1, pages.loads);

        // The last page: the loading row goes and nothing more is asked for.
        pages.end = true;
        // Three more rows arrive while isEnd is true; the count of 33 is the rows alone, so the
        // loading row has gone.
        rows.count += 3;
        rows.notifyItemRangeInserted(30, 3);
        assertEquals(33, rv.getAdapter().getItemCount());
        // Here 33 - 5 <= 28 + 2 holds, so only isEnd keeps loadMore from running.
        showFrom(rv, 28);
        assertEquals(1, pages.loads);
    }

    @Test
    public void aMoveInTheListReachesTheWrapper() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        activity.setContentView(rv);
        Rows rows = new Rows(20);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(rows);
        LoadMoreController.create(rv, new Pages(rows)).setLoadMoreEnabled(true)
                .setLoadingViewFactory(new LoadMoreFooter()).build().setLoadingEnabled(true);
        // Holds the last move's from and to positions; -1 means no move has been seen.
        final int[] moved = {-1, -1};
        // Registered on the wrapping adapter that getAdapter returns after build (its count of 21
        // showed that), while the move below is notified on the inner Rows.
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                moved[0] = fromPosition;
                moved[1] = toPosition;
            }
        });
        rows.notifyItemMoved(0, 3);
        // The rows come before the loading row, so positions pass through unchanged, 0 to 3.
        assertEquals(0, moved[0]);
        assertEquals(3, moved[1]);
    }
}
