/*
 * Reports a tap on an article image to the adapter's imageClickListener, if one is set, passing
 * all of the content's images and an index one below the stored position.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.view.View;

class ArticleItemClickListener implements View.OnClickListener {
    final ArticleCommentAdapter adapter;
    final int position;

    ArticleItemClickListener(ArticleCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.imageClickListener != null) {
            // Position 1 reports image index 0, and position 3 reports index 2.
            adapter.imageClickListener.onItemClick(v, adapter.content.getImages(), position - 1);
        }
    }
}
