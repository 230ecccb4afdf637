/*
 * Connects RecycleGridImgAdapter.Holder's image and selection icon fields to views in a grid cell
 * by ID and clears both on unbind; a missing ID fails the bind with the field named in the
 * message.
 */
package com.garvinex.deer.gallery.view.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class RecycleGridImgAdapter$Holder$$ViewBinder<T extends RecycleGridImgAdapter.Holder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");

        target.mSelectedIcon = finder.castView(finder.findRequiredView(source, R.id.selected_icon, "field 'mSelectedIcon'"), R.id.selected_icon, "field 'mSelectedIcon'");

    }

    @Override
    public void unbind(T target) {
        target.img = null;
        target.mSelectedIcon = null;
    }
}
