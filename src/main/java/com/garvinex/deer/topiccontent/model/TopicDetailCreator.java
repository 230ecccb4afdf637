/*
 * Rebuilds `TopicDetail` objects from a parcel and allocates `TopicDetail` arrays for Android's
 * `Parcelable` machinery. `createFromParcel` and `newArray` only delegate to `createDetail` and
 * `newDetailArray`.
 */
package com.garvinex.deer.topiccontent.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicDetailCreator implements Parcelable.Creator<TopicDetail> {
    public TopicDetail createDetail(Parcel in) {
        return new TopicDetail(in);
    }

    public TopicDetail[] newDetailArray(int size) {
        return new TopicDetail[size];
    }

    @Override
    public TopicDetail createFromParcel(Parcel in) {
        return createDetail(in);
    }

    @Override
    public TopicDetail[] newArray(int size) {
        return newDetailArray(size);
    }
}
