/*
 * Closes the given popup dialog and then finishes the activity with its exit transition.
 */
package com.garvinex.deer.publish.view;

import android.view.View;

import com.garvinex.deer.custom.view.PopupDialog;

class ArticleEditDismissClickListener implements View.OnClickListener {
    final ArticleEditActivity activity;
    final PopupDialog dialog;

    ArticleEditDismissClickListener(ArticleEditActivity activity, PopupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the activity finishes, so its window is not left attached
        // to a finishing activity.
        dialog.dismiss();
        activity.supportFinishAfterTransition();
    }
}
