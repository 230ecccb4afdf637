/*
 * Callback a pager adapter uses to report which Topic page, at which position, was tapped.
 */
package com.garvinex.deer.discover.view.adapter;

import android.view.View;

import com.garvinex.deer.topics.model.Topic;

public interface PageClickListener {
    void onPageClick(View view, Topic topic, int position);
}
