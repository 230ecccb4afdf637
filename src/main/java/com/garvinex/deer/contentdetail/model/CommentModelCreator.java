package com.garvinex.deer.contentdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for CommentModel. The raw interface methods delegate to the typed ones.
 */
final class CommentModelCreator implements Parcelable.Creator {

    public CommentModel createModel(Parcel source) {
        return new CommentModel(source);
    }

    public CommentModel[] newModelArray(int size) {
        return new CommentModel[size];
    }

    public Object createFromParcel(Parcel source) {
        return this.createModel(source);
    }

    public Object[] newArray(int size) {
        return this.newModelArray(size);
    }
}
