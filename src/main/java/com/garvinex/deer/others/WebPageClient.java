/*
 * Ties WebViewActivity's page-load events to its progress bar and navigation buttons. When a page
 * starts, the bar shows at 2; when it finishes, the bar is set to 100 and hidden, and the back and
 * forward buttons are refreshed.
 */
package com.garvinex.deer.others;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
    final WebViewActivity activity;

    WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        activity.updateProgress(100);
        activity.updateProgressVisibility(false);
        activity.updateNavigationButtons();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);

        activity.updateProgress(2);
        activity.updateProgressVisibility(true);

    }
}
