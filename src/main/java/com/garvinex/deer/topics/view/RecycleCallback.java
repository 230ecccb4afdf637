package com.garvinex.deer.topics.view;

import android.support.v7.widget.eu;
import android.support.v7.widget.fd;

/**
 * Hands each recycled holder to the adapter.
 */
class RecycleCallback implements eu {

    final TopicsFragment fragment;

    RecycleCallback(TopicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(fd holder) {
        fragment.adapter.a(holder);
    }
}
