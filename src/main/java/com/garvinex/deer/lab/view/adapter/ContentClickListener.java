/*
 * Forwards a click on an entry's content card to the adapter's listener, passing the clicked view,
 * the bound TopicDetail and the position captured at bind time; the click is dropped while no
 * listener is set.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.topiccontent.model.TopicDetail;

class ContentClickListener implements View.OnClickListener {
        final LabTopicContentAdapter adapter;
        final TopicDetail item;
        final int position;

        ContentClickListener(LabTopicContentAdapter adapter, TopicDetail item, int position) {
            this.adapter = adapter;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (this.adapter.listener != null) {
                this.adapter.listener.onItemClick(view, this.item, this.position);
            }
        }
    }
