/*
 * Finishes PreviewPictureActivity from the toolbar's navigation button; the activity's finish
 * returns the current items as its result.
 */
package com.garvinex.deer.gallery.view;

import android.view.View;

class PreviewFinishListener implements View.OnClickListener {
    final PreviewPictureActivity activity;

    PreviewFinishListener(PreviewPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
