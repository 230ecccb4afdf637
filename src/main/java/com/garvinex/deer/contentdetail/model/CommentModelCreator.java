/*
 * Builds comments and comment arrays when Android unpacks them from a Parcel; CommentModel.CREATOR
 * is an instance of it.
 */
package com.garvinex.deer.contentdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for CommentModel. The interface methods delegate to createModel and
 * newModelArray.
 */
final class CommentModelCreator implements Parcelable.Creator<CommentModel> {

    public CommentModel createModel(Parcel source) {
        return new CommentModel(source);
    }

    public CommentModel[] newModelArray(int size) {
        return new CommentModel[size];
    }

    /**
     * Hands the parcel to CommentModel's constructor, which reads the fields in write order.
     */
    public CommentModel createFromParcel(Parcel source) {
        return this.createModel(source);
    }

    public CommentModel[] newArray(int size) {
        return this.newModelArray(size);
    }
}
