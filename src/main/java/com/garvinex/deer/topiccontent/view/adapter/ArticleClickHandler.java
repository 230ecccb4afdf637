/*
 * Forwards a click on an article row to the adapter's article listener, passing that row's article
 * and list index. It skips the call when ClickGuard.isFastClick() returns true or no listener is
 * set.
 */
package com.garvinex.deer.topiccontent.view.adapter;

import android.view.View;

import com.garvinex.deer.util.ClickGuard;
import com.garvinex.deer.topiccontent.model.TopicDetail;

class ArticleClickHandler implements View.OnClickListener {
    final TopicContentAdapter adapter;
    final TopicDetail article;
    /**
     * Index into the adapter's article list, which is one less than the adapter position.
     */
    final int position;

    ArticleClickHandler(TopicContentAdapter adapter, TopicDetail article, int position) {
        this.adapter = adapter;
        this.article = article;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!ClickGuard.isFastClick() && adapter.articleClickListener != null) {
            adapter.articleClickListener.onItemClick(v, article, position);
        }
    }
}
