/*
 * Request listener for the Weibo status upload. It prints any WeiboException, then posts a failure
 * or success notifier to the manager's main-looper handler, so the ShareCallback receives Weibo
 * results on the main thread.
 */
package com.drarivo.share.manager;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

class WeiboCallback implements RequestListener {
    final ShareManager manager;
    final ShareCallback callback;

    WeiboCallback(ShareManager manager, ShareCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void onWeiboException(WeiboException exp) {
        exp.printStackTrace();
        manager.handler.post(new WeiboFailureNotifier(this));
    }

    public void onComplete(String response) {
        manager.handler.post(new WeiboSuccessNotifier(this));
    }
}
