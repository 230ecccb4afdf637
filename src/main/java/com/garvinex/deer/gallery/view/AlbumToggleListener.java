/*
 * Opens or closes the album list on a click of the album label, and logs an analytics event only
 * when opening.
 */
package com.garvinex.deer.gallery.view;

import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;

class AlbumToggleListener implements View.OnClickListener {
    final SelectImageActivity activity;

    AlbumToggleListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Visibility serves as the open flag; during a hide the list is still VISIBLE, so a click
        // restarts the hide.
        if (activity.mAlbumRecyclerView.getVisibility() == View.VISIBLE) {
            activity.hideAlbum();
        } else {
            AnalyticsUtils.onEvent("click_gallery_top_album_chose");
            activity.showAlbum();
        }
    }
}
