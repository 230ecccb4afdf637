/*
 * Holds one image's bucket and image ids, file and thumbnail URIs, pixel size and selection flag.
 * All of them are parcelled, so items and lists of items can travel in Bundles, rebuilt through
 * PhotoItemCreator.
 */
package com.garvinex.deer.gallery.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PhotoItem implements Parcelable {

    private long bucketId;
    private long imageId;
    private Uri uri;
    private Uri thumbnailUri;
    /**
     * Width and height stay 0 until set; the presenter fills them from the media store, or from
     * the file's decoded bounds when the store reports 0.
     */
    private int width = 0;
    private int height = 0;
    private boolean selected = false;

    public PhotoItem() {}

    /**
     * Must read in the exact order writeToParcel writes: two URIs, two longs, two ints, one byte.
     * Reordering either side shifts every later field.
     */
    protected PhotoItem(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
        bucketId = in.readLong();
        imageId = in.readLong();
        width = in.readInt();
        height = in.readInt();
        // Any nonzero byte reads as selected; writeToParcel only stores 1 or 0.
        selected = in.readByte() != 0;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public Uri getUri() {
        return uri;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null, so an item built with the no-argument constructor and no
        // URIs still parcels, and reads back with null URIs.
        dest.writeParcelable(uri, 0);
        dest.writeParcelable(thumbnailUri, 0);
        dest.writeLong(bucketId);
        dest.writeLong(imageId);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Parcelable.Creator<PhotoItem> CREATOR = new PhotoItemCreator();
}
