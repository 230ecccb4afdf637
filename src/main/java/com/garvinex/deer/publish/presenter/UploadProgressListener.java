/*
 * Maps one image's upload percent into the overall bar as (index − 1) × share + share × percent,
 * plus the 5 the bar starts at.
 */
package com.garvinex.deer.publish.presenter;

import com.qiniu.android.storage.UpProgressHandler;

class UploadProgressListener implements UpProgressHandler {

    final ArticlePublishPresenter presenter;

    UploadProgressListener(ArticlePublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void progress(String key, double percent) {
        // Calculate the progress.
        int progress = (int) ((presenter.currentImageIndex - 1) * presenter.progressPerImage + presenter.progressPerImage * percent);
        if (presenter.isViewAttached()) {
            presenter.getView().updateUploadProgress(progress + 5);
        }
    }
}
