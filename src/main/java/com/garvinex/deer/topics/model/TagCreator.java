/*
 * Parcelable creator for Tag that rebuilds each Tag from a parcel through its protected
 * constructor and allocates Tag arrays.
 */
package com.garvinex.deer.topics.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TagCreator implements Parcelable.Creator<Tag> {
    @Override public Tag createFromParcel(Parcel in) {
        return new Tag(in);
    }

    @Override public Tag[] newArray(int size) {
        return new Tag[size];
    }
}
