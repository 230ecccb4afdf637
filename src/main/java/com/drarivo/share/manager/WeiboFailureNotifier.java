/*
 * Runnable that WeiboCallback posts after a WeiboException; it reports failure on the Weibo
 * channel to the wrapped callback, if that callback is non-null.
 */
package com.drarivo.share.manager;

class WeiboFailureNotifier implements Runnable {
    final WeiboCallback weiboCallback;

    WeiboFailureNotifier(WeiboCallback weiboCallback) {
        this.weiboCallback = weiboCallback;
    }

    public void run() {
        if (weiboCallback.callback != null) {
            weiboCallback.callback.onFailure(ShareChannel.Weibo);
        }
    }
}
