package com.garvinex.deer.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator, so the typed helpers do the work and the overrides return them as Object.
 */
final class PhotoAlbumCreator implements Parcelable.Creator {
    public PhotoAlbum createAlbum(Parcel parcel) {
        return new PhotoAlbum(parcel);
    }

    public PhotoAlbum[] createAlbumArray(int size) {
        return new PhotoAlbum[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createAlbum(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createAlbumArray(size);
    }
}
