/*
 * Attached to the report button, where it only closes the dialog, through dismiss so the bus
 * registration ends.
 */
package com.garvinex.deer.custom.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    DismissClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
