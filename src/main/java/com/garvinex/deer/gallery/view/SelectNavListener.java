/*
 * Finishes SelectImageActivity from the toolbar's navigation arrow without setting a result,
 * unlike SelectDoneListener.
 */
package com.garvinex.deer.gallery.view;

import android.view.View;

class SelectNavListener implements View.OnClickListener {
    final SelectImageActivity activity;

    SelectNavListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
