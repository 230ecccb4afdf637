/*
 * Closes the share dialog when its close button is tapped, through dismiss so the bus registration
 * ends.
 */
package com.garvinex.deer.custom.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    CloseClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
