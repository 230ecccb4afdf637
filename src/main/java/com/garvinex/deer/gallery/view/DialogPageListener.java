package com.garvinex.deer.gallery.view;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.garvinex.deer.R;

/**
 * Keeps the title in step with the selected page. Only onPageSelected acts, and the total is the
 * list's current size.
 */
class DialogPageListener implements ViewPager.OnPageChangeListener {
    final PreviewPictureDialog dialog;
    final Context context;

    DialogPageListener(PreviewPictureDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        dialog.titleText.setText(context.getString(R.string.select_photos, position + 1, dialog.pictures.size()));
    }
}
