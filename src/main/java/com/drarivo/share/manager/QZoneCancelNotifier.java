/*
 * Runnable that QZoneUiListener.onCancel posts; when run, it reports failure on QZONE to the
 * listener's callback if that callback is set.
 */
package com.drarivo.share.manager;

class QZoneCancelNotifier implements Runnable {
    final QZoneUiListener listener;

    QZoneCancelNotifier(QZoneUiListener listener) {
        this.listener = listener;
    }

    public void run() {
        if (listener.callback != null) {
            listener.callback.onFailure(ShareChannel.QZONE);
        }
    }
}
