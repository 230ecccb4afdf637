package com.garvinex.deer.feedback;

import android.view.View;

import com.garvinex.deer.R;
import com.garvinex.deer.util.ToastUtils;
import com.garvinex.deer.util.ClipboardUtils;
import com.garvinex.deer.util.LogUtil;

class CopyQqNumberListener implements View.OnClickListener {

    final FeedbackActivity activity;

    CopyQqNumberListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes a fixed string to ClipboardUtils.copy, then shows the toast saying the number was
     * copied.
     */
    @Override
    public void onClick(View v) {
        LogUtil.i("FeedbackActivity", "onClick");
        ClipboardUtils.copy("123456789", activity);
        ToastUtils.showToast(activity, activity.getString(R.string.qq_qun_num_has_copied));
    }
}
