/*
 * Handles taps on the picture grid of the article editor. The adapter's item type decides whether
 * a tap opens the image picker or a full-screen preview of the selected pictures.
 */
package com.garvinex.deer.publish.view;

import android.view.View;

import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.gallery.model.PhotoItem;
import com.garvinex.deer.gallery.view.PreviewPictureDialog;
import com.garvinex.deer.publish.presenter.PublishPresenter;

class ArticleEditGalleryItemClickListener implements ItemClickListener<PhotoItem> {
    final ArticleEditActivity activity;

    ArticleEditGalleryItemClickListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View convertView, PhotoItem model, int position) {
        // Item type 1 opens the picker; any other type is treated as a picture.
        if (activity.picturesAdapter.getItemType(position) == 1) {
            AnalyticsUtils.onEvent("click_publish_add_picture");
            activity.openImagePicker();
        } else {
            AnalyticsUtils.onEvent("click_publish_preview");
            // The dialog gets a copy of the presenter's selected images and starts at the tapped
            // position. It is kept in galleryView.
            activity.galleryView = new PreviewPictureDialog(activity.getContext(), ((PublishPresenter) activity.getPresenter()).getSelectedImagesCopy(), position);
            activity.galleryView.show();
        }
    }
}
