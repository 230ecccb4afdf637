/*
 * Opens the feedback contact screen when the contact text in the feedback activity is clicked,
 * using custom enter and exit animations.
 */
package com.garvinex.deer.feedback;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.garvinex.deer.R;

class ContactClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    ContactClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, FeedbackContactActivity.class);
        activity.startActivity(intent);
        // overridePendingTransition must come right after startActivity to apply to it; the check
        // skips it on DONUT and older.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT)
            activity.overridePendingTransition(R.anim.umeng_fb_start_activity_in,
                R.anim.umeng_fb_start_activity_out);
    }
}
