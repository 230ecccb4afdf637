/*
 * Keeps the adapter's currentPage and the header's page label in step with the selected ViewPager
 * page; the scroll callbacks do nothing.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.support.v4.view.ViewPager;

import com.garvinex.deer.R;

class ContentPageChangeListener implements ViewPager.OnPageChangeListener {
    final ContentCommentAdapter adapter;
    final ContentCommentAdapter.ContentHeaderHolder holder;
    final int pageCount;

    ContentPageChangeListener(ContentCommentAdapter adapter, ContentCommentAdapter.ContentHeaderHolder holder, int pageCount) {
        this.adapter = adapter;
        this.holder = holder;
        this.pageCount = pageCount;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        adapter.currentPage = position;
        // The shown number is one-based and the total is fixed at construction, so selecting
        // position 2 of 5 pages formats page_num with 3 and 5.
        holder.pageNumTxt.setText(adapter.context.getString(R.string.page_num, position + 1, pageCount));
    }
}
