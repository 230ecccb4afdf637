/*
 * Runnable that QZoneUiListener.onError posts; when run, it reports failure on QZONE to the
 * listener's callback if that callback is non-null.
 */
package com.drarivo.share.manager;

class QZoneErrorNotifier implements Runnable {
    final QZoneUiListener listener;

    QZoneErrorNotifier(QZoneUiListener listener) {
        this.listener = listener;
    }

    public void run() {
        if (listener.callback != null) {
            listener.callback.onFailure(ShareChannel.QZONE);
        }
    }
}
