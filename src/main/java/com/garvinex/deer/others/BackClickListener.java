/*
 * Back-button handler for WebViewActivity: it steps the web view back one history entry when it
 * can, then refreshes the back and forward buttons.
 */
package com.garvinex.deer.others;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    BackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        }
        activity.updateNavigationButtons();

    }
}
