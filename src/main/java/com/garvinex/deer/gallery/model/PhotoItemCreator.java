/*
 * Serves as PhotoItem.CREATOR. createItem uses PhotoItem's protected parcel constructor from the
 * same package, and createItemArray returns an array of the requested size whose slots are all
 * null.
 */
package com.garvinex.deer.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for PhotoItem; the overrides hand the work to the typed helpers.
 */
final class PhotoItemCreator implements Parcelable.Creator<PhotoItem> {
    public PhotoItem createItem(Parcel parcel) {
        return new PhotoItem(parcel);
    }

    public PhotoItem[] createItemArray(int size) {
        return new PhotoItem[size];
    }

    @Override
    public PhotoItem createFromParcel(Parcel parcel) {
        return this.createItem(parcel);
    }

    @Override
    public PhotoItem[] newArray(int size) {
        return this.createItemArray(size);
    }
}
