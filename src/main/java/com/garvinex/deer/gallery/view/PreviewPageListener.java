/*
 * Keeps PhotoPreviewPresenter's position in step with the pager; PreviewDeleteListener reads it to
 * choose the picture to delete, and updateTitle reads it for the page number.
 */
package com.garvinex.deer.gallery.view;

import android.support.v4.view.ViewPager;

import com.garvinex.deer.gallery.presenter.PhotoPreviewPresenter;

/**
 * Only onPageSelected acts. It stores the page as the presenter position, then redraws the title.
 */
class PreviewPageListener implements ViewPager.OnPageChangeListener {
    final PreviewPictureActivity activity;

    PreviewPageListener(PreviewPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ((PhotoPreviewPresenter) activity.getPresenter()).setPosition(position);
        // Must follow setPosition, since updateTitle reads the position back from the presenter.
        activity.updateTitle();
    }
}
