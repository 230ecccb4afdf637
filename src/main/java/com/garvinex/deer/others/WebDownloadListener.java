/*
 * Download hook for WebViewActivity's web view: instead of downloading, it wraps the URL in an
 * ACTION_VIEW intent; the user agent, content disposition, MIME type and length are ignored.
 */
package com.garvinex.deer.others;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download the page starts to the system, which opens the link in a browser or a
 * download app.
 */
class WebDownloadListener implements DownloadListener {
    final WebViewActivity activity;

    WebDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // If no installed app handles the URL, startActivity throws ActivityNotFoundException.
        activity.startActivity(intent);
    }
}
