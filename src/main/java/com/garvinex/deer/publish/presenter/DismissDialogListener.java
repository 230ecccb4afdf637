/*
 * Dialog button handler that only closes the dialog; the presenter uses it as the cancel button of
 * its replace-link prompt.
 */
package com.garvinex.deer.publish.presenter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final PublishPresenter presenter;

    DismissDialogListener(PublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
