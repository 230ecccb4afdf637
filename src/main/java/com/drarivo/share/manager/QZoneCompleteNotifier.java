/*
 * Runnable that QZoneUiListener.onComplete posts; when run, it reports completion on QZONE to the
 * listener's callback if that callback is non-null.
 */
package com.drarivo.share.manager;

class QZoneCompleteNotifier implements Runnable {
    final QZoneUiListener listener;

    QZoneCompleteNotifier(QZoneUiListener listener) {
        this.listener = listener;
    }

    public void run() {
        if (listener.callback != null) {
            listener.callback.onComplete(ShareChannel.QZONE);
        }
    }
}
