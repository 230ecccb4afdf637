/*
 * Deletes the picture at the presenter's current position in PreviewPictureActivity. If none
 * remain, the activity finishes and returns the empty list. Otherwise the wrapped position is
 * stored back, and the title and pager are redrawn.
 */
package com.garvinex.deer.gallery.view;

import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.gallery.presenter.PhotoPreviewPresenter;

class PreviewDeleteListener implements View.OnClickListener {
    final PreviewPictureActivity activity;

    PreviewDeleteListener(PreviewPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.onEvent("click_preview_del_picture");
        int position = ((PhotoPreviewPresenter) activity.getPresenter()).getPosition();
        ((PhotoPreviewPresenter) activity.getPresenter()).getItems().remove(position);
        if (((PhotoPreviewPresenter) activity.getPresenter()).getItems().isEmpty()) {
            activity.finish();
        } else {
            // A deletion on the last page wraps to the first: index 2 of 3 leaves 2 items, and 2 %
            // 2 = 0. Earlier indexes stay unchanged.
            position = position % ((PhotoPreviewPresenter) activity.getPresenter()).getItems().size();
            ((PhotoPreviewPresenter) activity.getPresenter()).setPosition(position);
            activity.updateTitle();
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }
}
