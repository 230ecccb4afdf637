/*
 * Serves as PhotoAlbum.CREATOR. createAlbum uses PhotoAlbum's protected parcel constructor, which
 * it can reach because both share a package, and the arrays it returns have only null slots.
 */
package com.garvinex.deer.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for PhotoAlbum; the overrides hand the work to the typed helpers.
 */
final class PhotoAlbumCreator implements Parcelable.Creator<PhotoAlbum> {
    public PhotoAlbum createAlbum(Parcel parcel) {
        return new PhotoAlbum(parcel);
    }

    public PhotoAlbum[] createAlbumArray(int size) {
        return new PhotoAlbum[size];
    }

    @Override
    public PhotoAlbum createFromParcel(Parcel parcel) {
        return this.createAlbum(parcel);
    }

    @Override
    public PhotoAlbum[] newArray(int size) {
        return this.createAlbumArray(size);
    }
}
