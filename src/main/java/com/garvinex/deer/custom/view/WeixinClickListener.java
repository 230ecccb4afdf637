/*
 * Shares to a WeChat chat, then closes the dialog and ends its bus registration.
 */
package com.garvinex.deer.custom.view;

import android.view.View;

class WeixinClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    WeixinClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.shareToWeixin();
        dialog.dismiss();
    }
}
