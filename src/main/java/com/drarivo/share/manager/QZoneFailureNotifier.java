/*
 * Runnable that ShareManager.shareQZone posts to its main-looper handler when setting up or
 * sending the QQ share throws; running it reports QZONE failure to the callback, if one is set.
 */
package com.drarivo.share.manager;

class QZoneFailureNotifier implements Runnable {
    final ShareManager manager;
    final ShareCallback callback;

    QZoneFailureNotifier(ShareManager manager, ShareCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void run() {
        if (callback != null) {
            callback.onFailure(ShareChannel.QZONE);
        }
    }
}
