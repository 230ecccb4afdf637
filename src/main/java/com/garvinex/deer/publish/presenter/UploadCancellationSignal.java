/*
 * Lets a running Qiniu upload poll the presenter's cancelled flag, which
 * ArticlePublishPresenter.cancel sets.
 */
package com.garvinex.deer.publish.presenter;

import com.qiniu.android.storage.UpCancellationSignal;

class UploadCancellationSignal implements UpCancellationSignal {

    final ArticlePublishPresenter presenter;

    UploadCancellationSignal(ArticlePublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isCancelled() {
        return presenter.cancelled;
    }
}
