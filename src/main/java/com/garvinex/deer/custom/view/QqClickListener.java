/*
 * Starts a QQ share with the host activity passed to ShareManager, then closes the dialog and ends
 * its bus registration.
 */
package com.garvinex.deer.custom.view;

import android.app.Activity;
import android.view.View;

class QqClickListener implements View.OnClickListener {

    final Activity activity;

    final ShareDialog dialog;

    QqClickListener(ShareDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.shareToQq(activity);
        dialog.dismiss();
    }
}
