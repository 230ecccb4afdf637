/*
 * Shares to the WeChat timeline, then closes the dialog and ends its bus registration.
 */
package com.garvinex.deer.custom.view;

import android.view.View;

class WeixinCircleClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    WeixinCircleClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.shareToWeixinCircle();
        dialog.dismiss();
    }
}
