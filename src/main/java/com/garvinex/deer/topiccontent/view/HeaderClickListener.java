/*
 * Click listener for the sticky article header. It holds the activity, but its onClick does
 * nothing with the click.
 */
package com.garvinex.deer.topiccontent.view;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {

    final TopicContentActivity activity;

    HeaderClickListener(TopicContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
