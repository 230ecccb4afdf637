/*
 * Reports a tap on a preview card to the owning ContentCommentAdapter's imageClickListener,
 * passing the pager's whole image list and this page's position. When ClickGuard.isFastClick
 * returns true, the tap is dropped before the listener is checked.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.view.View;

import com.garvinex.deer.util.ClickGuard;

class PreviewClickListener implements View.OnClickListener {
    final PreviewPagerAdapter pagerAdapter;
    final int position;

    PreviewClickListener(PreviewPagerAdapter pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        if (pagerAdapter.adapter.imageClickListener != null) {
            pagerAdapter.adapter.imageClickListener.onItemClick(v, pagerAdapter.items,
                    position);
        }
    }
}
