/*
 * Starts the tag input animation when the tag button is clicked, unless it has already started.
 */
package com.garvinex.deer.publish.view;

import android.view.View;

class PublishTagClickListener implements View.OnClickListener {
    final PublishActivity activity;

    PublishTagClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // tagInputShown becomes true at animation start, so later clicks do nothing.
        if (!activity.tagInputShown) {
            activity.animateTagInputIn();
        }
    }
}
