/*
 * Turns one upload's fraction done into overall progress on the 5 to 95 part of the bar, using the
 * presenter's upload index and per-image step.
 */
package com.garvinex.deer.publish.presenter;

import com.qiniu.android.storage.UpProgressHandler;

class ImageUploadProgress implements UpProgressHandler {
    final PublishPresenter presenter;

    ImageUploadProgress(PublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void progress(String key, double percent) {
        // Example with 3 images (step 30): halfway through image 2 gives (2 - 1) * 30 + 30 * 0.5 =
        // 45, shown as 50 after the 5 offset taken by the token step.
        int progress = (int) ((presenter.uploadIndex - 1) * presenter.progressStep +
                presenter.progressStep * percent);
        if (presenter.isViewAttached()) {
            presenter.getView().showUploadProgress(progress + 5);
        }
    }
}
