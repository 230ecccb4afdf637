/*
 * Handles the photo grid's callbacks for SelectImageActivity. The camera cell starts a capture
 * intent built by the presenter. Checking or unchecking a photo updates its selected flag and the
 * presenter's selected list, with the presenter's maximum as the limit. Every image click ends by
 * refreshing the finish label's count.
 */
package com.garvinex.deer.gallery.view;

import android.view.View;

import com.garvinex.deer.R;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.util.ToastUtils;
import com.garvinex.deer.gallery.model.PhotoItem;
import com.garvinex.deer.gallery.presenter.PhotoSelectPresenter;
import com.garvinex.deer.gallery.view.adapter.GridImgListener;

class ImageGridListener implements GridImgListener {
    final SelectImageActivity activity;

    ImageGridListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePhotoClick(View v) {
        AnalyticsUtils.onEvent("click_gallery_take_photo");
        // The capture result comes back to the activity under request code 291.
        activity.startActivityForResult(((PhotoSelectPresenter) activity.getPresenter()).createCameraIntent(), 291);
    }

    @Override
    public void onImageClick(View v, int position, PhotoItem photoItem, boolean isChecked) {
        PhotoSelectPresenter presenter = (PhotoSelectPresenter) activity.getPresenter();
        if (isChecked) {
            // A photo is added only while the count is below the limit: with a maximum of 9 and 9
            // already selected, the photo stays unselected and a toast names the limit.
            if (presenter.getSelectedItems().size() < presenter.getMaxSelectable()) {
                photoItem.setSelected(true);
                presenter.getSelectedItems().add(photoItem);
                activity.photoAdapter.notifyItemChanged(position);
            } else {
                ToastUtils.showToast(
                        activity.getContext().getApplicationContext(),
                        activity.getString(R.string.max_select_9_photo, presenter.getMaxSelectable()));
            }
        } else {
            photoItem.setSelected(false);
            // Unchecking never hits the limit, so the flag, the list and the cell always change
            // together here.
            presenter.getSelectedItems().remove(photoItem);
            activity.photoAdapter.notifyItemChanged(position);
        }
        // Runs on every branch, including the refused one, so the label always matches the list
        // size.
        activity.updateFinishButton();
    }
}
