/*
 * Handles a tap on the comment screen's avatar. With a logged-in user it opens that user's own
 * personal page; otherwise it starts login instead.
 */
package com.garvinex.deer.contentdetail.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.contentdetail.presenter.ActionType;
import com.garvinex.deer.personal.view.PersonalActivity;

class CommentAvatarClickListener implements View.OnClickListener {
    final CommentActivity activity;

    CommentAvatarClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (LoginSettings.hasLoginUser()) {
            AnalyticsUtils.onEvent("click_others_personal_center");
            Intent intent = new Intent(activity.getContext(), PersonalActivity.class);
            intent.putExtra("extra_model", LoginSettings.getLoginUser());
            activity.startActivity(intent);
        } else {
            // The pending action travels to login as ActionType.PERSONAL under the "extra_action"
            // key of the extras bundle.
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_action", ActionType.PERSONAL);
            activity.startLogin(bundle);
        }
    }
}
