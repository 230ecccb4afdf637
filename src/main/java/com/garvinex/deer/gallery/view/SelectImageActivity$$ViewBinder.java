/*
 * Binds the six views SelectImageActivity uses by id from its layout, in ButterKnife's binder
 * form: the toolbar, album label, finish label, photo grid, album list and container group. It
 * nulls the same fields on unbind.
 */
package com.garvinex.deer.gallery.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.deer.R;

public class SelectImageActivity$$ViewBinder<T extends SelectImageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView throws if its id is missing and puts the quoted field name in the
        // error; castView then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.photo_album_txt, "field 'mPhotoAlbumTxt'");
        target.mPhotoAlbumTxt = finder.castView(view, R.id.photo_album_txt, "field 'mPhotoAlbumTxt'");
        view = finder.findRequiredView(source, R.id.finish_txt, "field 'mFinishTxt'");
        target.mFinishTxt = finder.castView(view, R.id.finish_txt, "field 'mFinishTxt'");
        view = finder.findRequiredView(source, R.id.photo_recycle_view, "field 'mPhotoRecyclerView'");
        target.mPhotoRecyclerView = finder.castView(view, R.id.photo_recycle_view, "field 'mPhotoRecyclerView'");
        view = finder.findRequiredView(source, R.id.album_recycle_view, "field 'mAlbumRecyclerView'");
        target.mAlbumRecyclerView = finder.castView(view, R.id.album_recycle_view, "field 'mAlbumRecyclerView'");
        view = finder.findRequiredView(source, R.id.view_group, "field 'mViewGroup'");
        target.mViewGroup = finder.castView(view, R.id.view_group, "field 'mViewGroup'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the listeners' direct reads of these fields, such as mAlbumRecyclerView in
        // AlbumHideListener and AlbumToggleListener, would see null.
        target.mToolBar = null;
        target.mPhotoAlbumTxt = null;
        target.mFinishTxt = null;
        target.mPhotoRecyclerView = null;
        target.mAlbumRecyclerView = null;
        target.mViewGroup = null;
    }
}
