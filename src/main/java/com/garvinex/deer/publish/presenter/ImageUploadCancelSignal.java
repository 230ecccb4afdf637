/*
 * Cancellation hook for uploads that reads the presenter's shared cancelled flag, so cancelUpload
 * stops an upload that is already running.
 */
package com.garvinex.deer.publish.presenter;

import com.qiniu.android.storage.UpCancellationSignal;

class ImageUploadCancelSignal implements UpCancellationSignal {
    final PublishPresenter presenter;

    ImageUploadCancelSignal(PublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isCancelled() {
        return presenter.cancelled;
    }
}
