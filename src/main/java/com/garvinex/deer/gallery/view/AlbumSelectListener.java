/*
 * Handles a tap on an album row: it makes that album current in the presenter, puts its name in
 * the title label, loads its photos into the grid and then slides the album list away.
 */
package com.garvinex.deer.gallery.view;

import android.view.View;

import com.garvinex.deer.gallery.model.PhotoAlbum;
import com.garvinex.deer.gallery.presenter.PhotoSelectPresenter;
import com.garvinex.deer.gallery.view.adapter.AlbumItemListener;

class AlbumSelectListener implements AlbumItemListener {
    final SelectImageActivity activity;

    AlbumSelectListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, PhotoAlbum album) {
        ((PhotoSelectPresenter) activity.getPresenter()).setCurrentAlbum(album);
        activity.mPhotoAlbumTxt.setText(album.getName());
        activity.photoAdapter.setImages(album.getItems());
        activity.hideAlbum();
    }
}
