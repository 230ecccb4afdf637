/*
 * Sends the text typed into the activity's reply field as a user reply, then clears the input,
 * restyles the send button and hides the keyboard.
 */
package com.garvinex.common.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SendClickListener implements View.OnClickListener {

    final ConversationActivity activity;

    SendClickListener(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so input made only of spaces counts as empty and the click does nothing.
        String replyContent = activity.replyInput.getEditableText().toString().trim();
        if (!TextUtils.isEmpty(replyContent)) {
            activity.replyInput.getEditableText().clear();
            activity.replyManager.addUserReply(replyContent);
            activity.refreshReplies();
            // Resets the send button to the white background and dark gray text.
            activity.sendButton
                    .setBackgroundResource(DrawableRes.umeng_fb_button2_white_normal);
            activity.sendButton.setTextColor(activity.getResources().getColor(
                    android.R.color.darker_gray));

            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService may return null, so the keyboard is hidden only when the service is
            // available.
            if (null != inputMethodManager) {
                inputMethodManager.hideSoftInputFromWindow(
                        activity.replyInput.getWindowToken(), 0);
            }
        }
    }
}
