/*
 * Asks the publish presenter to cancel when the upload dialog is cancelled.
 */
package com.garvinex.deer.publish.view;

import android.content.DialogInterface;

import com.garvinex.deer.publish.presenter.ArticlePublishPresenter;

class UploadCancelListener implements DialogInterface.OnCancelListener {
    final PublishActivity activity;

    UploadCancelListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ((ArticlePublishPresenter) activity.getPresenter()).cancel();
    }
}
