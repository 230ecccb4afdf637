package com.garvinex.deer.gallery.view.adapter;

import android.view.View;

import com.garvinex.deer.gallery.model.PhotoItem;

class GridImgClickListener implements View.OnClickListener {
    final RecycleGridImgAdapter adapter;
    final int position;
    final PhotoItem image;
    final RecycleGridImgAdapter.Holder holder;

    GridImgClickListener(RecycleGridImgAdapter adapter, int position, PhotoItem image, RecycleGridImgAdapter.Holder holder) {
        this.adapter = adapter;
        this.position = position;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // isChecked is true when the icon is hidden, meaning the photo is not shown as selected.
            // The icon itself only changes on the next bind.
            boolean isChecked = !(holder.mSelectedIcon.getVisibility() == View.VISIBLE);
            adapter.listener.onImageClick(v, position, image, isChecked);
        }
    }
}
