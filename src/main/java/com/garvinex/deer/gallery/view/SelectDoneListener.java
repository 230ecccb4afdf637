/*
 * On a click of the finish label, returns the presenter's selected items under extra_models with
 * RESULT_OK and finishes the activity.
 */
package com.garvinex.deer.gallery.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garvinex.deer.gallery.presenter.PhotoSelectPresenter;

class SelectDoneListener implements View.OnClickListener {
    final SelectImageActivity activity;

    SelectDoneListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // updateFinishButton disables the label while nothing is selected, so a click here comes
        // with at least one item chosen.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("extra_models",
                ((PhotoSelectPresenter) activity.getPresenter()).getSelectedItems());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
