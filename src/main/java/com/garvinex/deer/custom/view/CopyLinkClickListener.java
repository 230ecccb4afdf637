/*
 * Copies the share text to the clipboard, shows a confirmation toast and closes the dialog.
 */
package com.garvinex.deer.custom.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.garvinex.deer.R;
import com.garvinex.deer.util.ToastUtils;

class CopyLinkClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    final String title;

    final String url;

    CopyLinkClickListener(ShareDialog dialog, final String title, final String url) {
        this.dialog = dialog;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) dialog.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the title, but the copied text is the dialog's desc and url joined by
        // one space; for example, desc "Nice clip" and url "U" give "Nice clip U".
        ClipData clipData = ClipData.newPlainText(title, dialog.desc + " " + url);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showToast(dialog.getContext(), R.string.copy_success);
        dialog.dismiss();
    }
}
