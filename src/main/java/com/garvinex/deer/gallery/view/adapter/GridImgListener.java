package com.garvinex.deer.gallery.view.adapter;

import android.view.View;

import com.garvinex.deer.gallery.model.PhotoItem;

public interface GridImgListener {
    /**
     * flag is true when the tapped photo is currently shown as unselected.
     */
    void onImageClick(View view ,int position,PhotoItem image ,boolean flag);
    void onTakePhotoClick(View view);
}
