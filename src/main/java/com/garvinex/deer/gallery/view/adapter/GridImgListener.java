package com.garvinex.deer.gallery.view.adapter;

import android.view.View;

import com.garvinex.deer.gallery.model.PhotoItem;

public interface GridImgListener {
    /**
     * isChecked is true when the tapped photo is currently shown as unselected.
     */
    void onImageClick(View view ,int position,PhotoItem image ,boolean isChecked);
    void onTakePhotoClick(View view);
}
