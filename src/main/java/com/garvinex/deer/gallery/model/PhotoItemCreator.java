package com.garvinex.deer.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator. The typed helpers return PhotoItem and the overrides return them as Object.
 */
final class PhotoItemCreator implements Parcelable.Creator {
    public PhotoItem createItem(Parcel parcel) {
        return new PhotoItem(parcel);
    }

    public PhotoItem[] createItemArray(int size) {
        return new PhotoItem[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createItem(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createItemArray(size);
    }
}
