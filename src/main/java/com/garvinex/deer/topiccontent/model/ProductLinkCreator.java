/*
 * Rebuilds `ProductLink` objects from a parcel and allocates `ProductLink` arrays for Android's
 * `Parcelable` machinery. `createFromParcel` and `newArray` only delegate to `createLink` and
 * `newLinkArray`.
 */
package com.garvinex.deer.topiccontent.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductLinkCreator implements Parcelable.Creator<ProductLink> {
    public ProductLink createLink(Parcel in) {
        return new ProductLink(in);
    }

    public ProductLink[] newLinkArray(int size) {
        return new ProductLink[size];
    }

    @Override
    public ProductLink createFromParcel(Parcel in) {
        return createLink(in);
    }

    @Override
    public ProductLink[] newArray(int size) {
        return newLinkArray(size);
    }
}
