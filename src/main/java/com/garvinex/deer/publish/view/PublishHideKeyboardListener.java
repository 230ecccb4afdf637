/*
 * Hides the soft keyboard when the view it is attached to is clicked.
 */
package com.garvinex.deer.publish.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PublishHideKeyboardListener implements View.OnClickListener {
    final PublishActivity activity;

    PublishHideKeyboardListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the clicked view's window token, which identifies the window whose keyboard should
        // close. Flag 0 means no extra options.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
