/*
 * Chrome callbacks for WebViewActivity's web view. Load progress goes to its progress bar,
 * non-empty page titles replace the title text, and a full app cache is granted more quota.
 */
package com.garvinex.deer.others;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);

        // progress runs from 0 to 100 and is passed to the bar as a float.
        activity.updateProgress(progress);

    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage,
                                         long quota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grant twice the requested size whenever the app cache runs full
        quotaUpdater.updateQuota(requiredStorage * 2);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);

        // Empty titles are skipped, so the intent's Title or the previous page title stays.
        if (!TextUtils.isEmpty(title)) {
            activity.mTitleTxt.setText(title);
        }

    }
}
