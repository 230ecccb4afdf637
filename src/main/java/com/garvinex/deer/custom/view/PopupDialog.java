/*
 * Message-and-confirm dialog inflated from popup_dialog: cancel always dismisses, and confirm runs
 * only the listener the caller sets.
 */
package com.garvinex.deer.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvinex.deer.R;

/**
 * Confirm dialog: a message, a cancel button that only dismisses and a confirm button whose
 * listener the caller sets.
 */
public class PopupDialog extends Dialog {

    private TextView messageTxt;
    private Button positiveBtn;

    public PopupDialog(Context context) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_dialog);
        messageTxt = (TextView) findViewById(R.id.txt_popup_message);
        positiveBtn = (Button) findViewById(R.id.btn_popup_confirm);
        findViewById(R.id.btn_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setMessage(int messageId) {
        messageTxt.setText(messageId);
    }

    /**
     * The confirm button does not dismiss on its own, so the listener has to call dismiss if the
     * dialog should close.
     */
    public void setPositiveListener(View.OnClickListener listener) {
        positiveBtn.setOnClickListener(listener);
    }
}
