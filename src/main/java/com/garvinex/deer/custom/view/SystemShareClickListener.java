/*
 * Sends desc and url, joined by a space, to the system share chooser as plain text, then closes
 * the dialog.
 */
package com.garvinex.deer.custom.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garvinex.deer.R;

class SystemShareClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    SystemShareClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String content = dialog.desc + " " + dialog.url;

        if (!TextUtils.isEmpty(content)) {
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }

        // The chooser title comes from resources, and the user picks the target app from the
        // chooser.
        dialog.getContext().startActivity(Intent.createChooser(intent,
                dialog.getContext().getString(R.string.video_detail_share_chooser_title)));

        dialog.dismiss();
    }
}
