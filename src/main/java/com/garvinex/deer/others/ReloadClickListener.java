package com.garvinex.deer.others;

import android.text.TextUtils;
import android.view.View;

/**
 * Checks url before data, matching onCreate where a URL wins over inline HTML.
 */
class ReloadClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    ReloadClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Inline HTML has no URL to reload, so it is loaded again from the data
        if (TextUtils.isEmpty(activity.url) && !TextUtils.isEmpty(activity.data)) {
            activity.webView.loadDataWithBaseURL(null, activity.data, "text/html", "UTF-8", null);
        } else {
            activity.webView.reload();
        }

    }
}
