/*
 * Opens the signed-in user's own personal page when someone is logged in, and otherwise asks the
 * host fragment to start login.
 */
package com.garvinex.deer.lab.view;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.personal.view.PersonalActivity;

class OthersPersonalClickListener implements View.OnClickListener {
    final LastLabTopicContentFragment fragment;

    OthersPersonalClickListener(LastLabTopicContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without a logged-in user there is no model to pass, so login is started with a null
        // argument.
        if (LoginSettings.hasLoginUser()) {
            AnalyticsUtils.onEvent("click_others_personal_center");
            Intent intent = new Intent(fragment.getContext(), PersonalActivity.class);
            intent.putExtra("extra_model", LoginSettings.getLoginUser());
            fragment.startActivity(intent);
        } else {
            fragment.startLogin(null);
        }
    }
}
