/*
 * Closes the preview dialog when its back arrow is clicked; the dialog's dismiss also posts its
 * picture list on the bus.
 */
package com.garvinex.deer.gallery.view;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final PreviewPictureDialog dialog;

    DialogCloseListener(PreviewPictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
