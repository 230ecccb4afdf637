/*
 * Positive button of the replace-link prompt: closes the dialog and sets the clipboard URI as the
 * cover link, if the view is still attached.
 */
package com.garvinex.deer.publish.presenter;

import android.content.DialogInterface;
import android.net.Uri;

class LinkConfirmListener implements DialogInterface.OnClickListener {
    final PublishPresenter presenter;
    final Uri uri;

    LinkConfirmListener(PublishPresenter presenter, Uri uri) {
        this.presenter = presenter;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (presenter.isViewAttached()) {
            presenter.getView().showCoverImage(uri);
        }
    }
}
