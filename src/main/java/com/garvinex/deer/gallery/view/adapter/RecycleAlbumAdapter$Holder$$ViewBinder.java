/*
 * Connects the three view fields of RecycleAlbumAdapter.Holder to views in an album row by ID and
 * clears them on unbind. ButterKnife.bind in the Holder constructor reaches this binder;
 * findRequiredView fails when an ID is absent from the layout, naming the field in its message.
 */
package com.garvinex.deer.gallery.view.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class RecycleAlbumAdapter$Holder$$ViewBinder<T extends RecycleAlbumAdapter.Holder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");

        target.albumNameTxt = finder.castView(finder.findRequiredView(source, R.id.txt_album_name, "field 'albumNameTxt'"), R.id.txt_album_name, "field 'albumNameTxt'");
        target.photoNumTxt = finder.castView(finder.findRequiredView(source, R.id.txt_photo_num, "field 'photoNumTxt'"), R.id.txt_photo_num, "field 'photoNumTxt'");
    }

    @Override
    public void unbind(T target) {
        target.img = null;
        target.albumNameTxt = null;
        target.photoNumTxt = null;
    }
}
