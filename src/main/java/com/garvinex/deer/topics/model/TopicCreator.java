/*
 * Parcelable creator for Topic that rebuilds each Topic from a parcel through its protected
 * constructor and allocates Topic arrays.
 */
package com.garvinex.deer.topics.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicCreator implements Parcelable.Creator<Topic> {
    @Override public Topic createFromParcel(Parcel in) {
        return new Topic(in);
    }

    @Override public Topic[] newArray(int size) {
        return new Topic[size];
    }
}
