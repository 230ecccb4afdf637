/*
 * Receives the Tencent SDK's share result and, rather than calling back directly, posts a notifier
 * to the manager's main-looper handler so the ShareCallback runs on the main thread. Cancel and
 * error both end in onFailure(QZONE).
 */
package com.drarivo.share.manager;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QZoneUiListener implements IUiListener {

    final ShareManager manager;
    final ShareCallback callback;

    QZoneUiListener(ShareManager manager, ShareCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void onCancel() {
        manager.handler.post(new QZoneCancelNotifier(this));
    }

    public void onComplete(Object response) {
        manager.handler.post(new QZoneCompleteNotifier(this));
    }

    public void onError(UiError error) {
        manager.handler.post(new QZoneErrorNotifier(this));
    }
}
