/*
 * Receives share results from ShareManager for every channel the dialog starts. Both outcomes are
 * logged, but only Weibo results produce a toast, for success or failure; for other channels the
 * user sees no message from here.
 */
package com.garvinex.deer.custom.view;

import com.garvinex.deer.util.LogUtil;
import com.garvinex.deer.R;
import com.garvinex.deer.util.ToastUtils;
import com.drarivo.share.manager.ShareCallback;
import com.drarivo.share.manager.ShareChannel;

class ShareDialogCallback extends ShareCallback {

    final ShareDialog dialog;

    ShareDialogCallback(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(ShareChannel shareChannel) {
        LogUtil.i("ShareDialog", "onSuccess");
        if (shareChannel == ShareChannel.Weibo) {
            ToastUtils.showToast(dialog.getContext(), R.string.errcode_success);
        }
    }

    @Override
    public void onFailure(ShareChannel shareChannel) {
        LogUtil.i("ShareDialog", "onError");
        if (shareChannel == ShareChannel.Weibo) {
            ToastUtils.showToast(dialog.getContext(), R.string.errcode_fail);
        }
    }
}
