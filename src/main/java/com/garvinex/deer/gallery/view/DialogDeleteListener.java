/*
 * Removes the picture on the dialog's current page from the dialog's list, which is the caller's
 * list itself. The dialog closes once the list is empty; otherwise the title and pager are
 * refreshed.
 */
package com.garvinex.deer.gallery.view;

import android.content.Context;
import android.view.View;

import com.garvinex.deer.R;
import com.garvinex.deer.util.AnalyticsUtils;

class DialogDeleteListener implements View.OnClickListener {
    final PreviewPictureDialog dialog;
    final Context context;

    DialogDeleteListener(PreviewPictureDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.onEvent("click_preview_del_picture");
        int position = dialog.viewPager.getCurrentItem();
        dialog.pictures.remove(position);
        if (dialog.pictures.isEmpty()) {
            dialog.dismiss();
        } else {
            // The modulo wraps a deletion at the last page to the first. Removing index 4 of 5
            // leaves 4 items, and 4 % 4 = 0, so the title reads 1 of 4. Removing index 1 of 5
            // keeps 1.
            position = position % dialog.pictures.size();
            dialog.titleText.setText(context.getString(R.string.select_photos, position + 1, dialog.pictures.size()));
            dialog.pictureAdapter.notifyDataSetChanged();
        }
    }
}
