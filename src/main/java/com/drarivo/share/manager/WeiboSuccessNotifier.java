/*
 * Runnable that WeiboCallback posts after a completed upload; it reports completion on the Weibo
 * channel to the wrapped callback, if that callback is non-null.
 */
package com.drarivo.share.manager;

class WeiboSuccessNotifier implements Runnable {
    final WeiboCallback weiboCallback;

    WeiboSuccessNotifier(WeiboCallback weiboCallback) {
        this.weiboCallback = weiboCallback;
    }

    public void run() {
        if (weiboCallback.callback != null) {
            weiboCallback.callback.onComplete(ShareChannel.Weibo);
        }
    }
}
