/*
 * Switches the activity's comment field between a single-line, end-ellipsized look while empty and
 * a multi-line editor of at least five lines once it holds text. The activity's isMultiLine flag
 * tracks which mode is active.
 */
package com.garvinex.deer.contentdetail.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AddCommentTextWatcher implements TextWatcher {
    final AddCommentActivity activity;

    AddCommentTextWatcher(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The isMultiLine check limits the reconfiguration to the empty-to-nonempty and
        // nonempty-to-empty changes, so further typing in either state leaves the field alone.
        if (activity.mContentEdt.getText().length() > 0 && !activity.isMultiLine) {
            activity.isMultiLine = true;
            activity.mContentEdt.setSingleLine(false);
            activity.mContentEdt.setMinLines(5);
            // Puts the cursor after the last character so typing continues at the end.
            activity.mContentEdt.setSelection(activity.mContentEdt.getText().length());
        } else if (activity.mContentEdt.getText().length() == 0 && activity.isMultiLine) {
            activity.isMultiLine = false;
            activity.mContentEdt.setSingleLine(true);
            activity.mContentEdt.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
