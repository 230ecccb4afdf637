/*
 * Groups the photos of one media bucket with its id, display name and a count. It can be sent as a
 * Parcelable, rebuilt through PhotoAlbumCreator.
 */
package com.garvinex.deer.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * a model hold the photo album data
 */
public class PhotoAlbum implements Parcelable{

    public PhotoAlbum(){}

    private long bucketId;
    private String name;
    // the image count in album
    private int imageCount;
    private List<PhotoItem> items = new ArrayList<>();

    /**
     * Reads in the order writeToParcel writes: bucket id, name, item list. imageCount is not in
     * the parcel, so it is 0 after unparcelling until setImageCount is called.
     */
    protected PhotoAlbum(Parcel in) {
        bucketId = in.readLong();
        name = in.readString();
        items = new ArrayList<PhotoItem>();
        in.readList(items, PhotoItem.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The count is whatever the caller last set; it is not recomputed from items.
     */
    public int getImageCount() {
        return imageCount;
    }

    /**
     * Returns the live list; the presenter adds items to it directly.
     */
    public List<PhotoItem> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(bucketId);
        dest.writeString(name);
        dest.writeList(items);
    }

    public static final Parcelable.Creator<PhotoAlbum> CREATOR = new PhotoAlbumCreator();
}
