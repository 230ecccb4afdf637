/*
 * Keeps a pinned header in sync with the article list as it scrolls. Each scroll event finds the
 * first real item and shows the header once the list header has scrolled off. It then binds
 * whichever item should sit on top into the header, caching that index in curTopItemPos.
 */
package com.garvinex.deer.topiccontent.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;

class TopicScrollListener extends RecyclerView.OnScrollListener {
    final TopicContentActivity activity;

    TopicScrollListener(TopicContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) activity.mContentRcv.getLayoutManager();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int realFirstPosition = firstItemPosition - 1;  // 减去listheader
        // Visibility is reapplied whenever the first real index differs from the cached top item.
        if (activity.curTopItemPos != realFirstPosition) {
            activity.setItemHeaderVisible(realFirstPosition >= 0);
        }

        if (realFirstPosition < 0 || firstItemPosition >= layoutManager.getItemCount() - 1) {
            // 获取失败 || footerView
            return;
        }

        View firstItemView = layoutManager.findViewByPosition(firstItemPosition);
        if (firstItemView == null) {
            return;
        }

        // Switch line for the pinned item: header height minus a scaled padding. For example,
        // first visible adapter position 3 gives index 2. If its top is above the line, item 2 is
        // bound; otherwise item 1 is bound.
        int distance = activity.mHeaderView.getHeight() - AutoUtils.scaleValue(activity.getResources().getDimensionPixelOffset(R.dimen.item_padding_huge_px));
        if (firstItemView.getTop() < distance) {
            if (activity.curTopItemPos != realFirstPosition) {
                activity.bindTopItem(realFirstPosition, true);
                // Caching the index stops bindTopItem being called again for the same item.
                activity.curTopItemPos = realFirstPosition;
            }
        } else {
            if (activity.curTopItemPos != realFirstPosition - 1) {
                activity.bindTopItem(realFirstPosition - 1, true);
                activity.curTopItemPos = realFirstPosition - 1;
            }
        }
    }
}
