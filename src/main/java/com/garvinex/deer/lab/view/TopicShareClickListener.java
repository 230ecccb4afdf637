/*
 * Click handler that asks LastLabTopicContentFragment to show its share dialog; it holds nothing
 * but the fragment.
 */
package com.garvinex.deer.lab.view;

import android.view.View;

class TopicShareClickListener implements View.OnClickListener {
    final LastLabTopicContentFragment fragment;

    TopicShareClickListener(LastLabTopicContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Every click opens the share dialog; the clicked view is ignored.
        fragment.showShareDialog();
    }
}
