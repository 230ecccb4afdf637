/*
 * Logs a publish click, then asks the fragment's presenter, cast to LabTopicContentPresenter, to
 * run the publish flow.
 */
package com.garvinex.deer.lab.view;

import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.lab.topiccontent.LabTopicContentPresenter;

class PublishClickListener implements View.OnClickListener {
    final LastLabTopicContentFragment fragment;

    PublishClickListener(LastLabTopicContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before publish is called, so it is recorded even if publishing then
        // fails.
        AnalyticsUtils.onEvent("click_lab_publish");
        ((LabTopicContentPresenter) fragment.getPresenter()).publish();
    }
}
