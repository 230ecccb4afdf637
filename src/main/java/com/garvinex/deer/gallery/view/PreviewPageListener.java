package com.garvinex.deer.gallery.view;

import android.support.v4.view.dq;

import com.garvinex.deer.gallery.presenter.PhotoPreviewPresenter;

/**
 * Only b acts. It stores the page as the presenter position, then redraws the title.
 */
class PreviewPageListener implements dq {
    final PreviewPictureActivity activity;

    PreviewPageListener(PreviewPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int state) {

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {
        ((PhotoPreviewPresenter) activity.getPresenter()).setPosition(position);
        activity.updateTitle();
    }
}
