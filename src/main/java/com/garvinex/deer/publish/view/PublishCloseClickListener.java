/*
 * Finishes the publish screen when the toolbar navigation icon is clicked.
 */
package com.garvinex.deer.publish.view;

import android.view.View;

class PublishCloseClickListener implements View.OnClickListener {
    final PublishActivity activity;

    PublishCloseClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
