/*
 * Starts the Weibo flow without dismissing, so the dialog stays on the bus for the auth result.
 */
package com.garvinex.deer.custom.view;

import android.view.View;

class WeiboClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    WeiboClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.shareToWeibo();
    }
}
