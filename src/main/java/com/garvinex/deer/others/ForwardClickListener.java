/*
 * Forward-button handler for WebViewActivity: it steps the web view forward one history entry when
 * it can, then refreshes the back and forward buttons.
 */
package com.garvinex.deer.others;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    ForwardClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoForward()) {
            activity.webView.goForward();
        }
        activity.updateNavigationButtons();

    }
}
