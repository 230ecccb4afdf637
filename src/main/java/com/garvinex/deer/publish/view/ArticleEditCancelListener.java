/*
 * Runs when the user cancels a dialog this listener is attached to. It casts the activity's
 * presenter to PublishPresenter and asks it to cancel the upload.
 */
package com.garvinex.deer.publish.view;

import android.content.DialogInterface;

import com.garvinex.deer.publish.presenter.PublishPresenter;

class ArticleEditCancelListener implements DialogInterface.OnCancelListener {
    final ArticleEditActivity activity;

    ArticleEditCancelListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ((PublishPresenter) activity.getPresenter()).cancelUpload();
    }
}
