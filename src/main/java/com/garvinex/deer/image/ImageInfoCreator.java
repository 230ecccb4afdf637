/*
 * Parcelable creator for ImageInfo: it unparcels through the protected parcel constructor and
 * allocates typed arrays.
 */
package com.garvinex.deer.image;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageInfoCreator implements Parcelable.Creator<ImageInfo> {
    @Override
    public ImageInfo createFromParcel(Parcel source) {
        return new ImageInfo(source);
    }

    @Override
    public ImageInfo[] newArray(int size) {
        return new ImageInfo[size];
    }
}
