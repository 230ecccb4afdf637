/*
 * Parcelable holder for an image's full URI, a thumbnail URI and a width and height. parseFromName
 * derives all four from a URL whose name ends in _WIDTHxHEIGHT. The parcel constructor and
 * writeToParcel carry them in one fixed field order.
 */
package com.garvinex.deer.image;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvinex.deer.util.AppContext;
import com.garvinex.deer.util.QiniuUtils;

/**
 * 图片信息
 */
public class ImageInfo implements Parcelable {
    
    private Uri thumbnailUri;
    private Uri uri;
    private int width = 0;
    private int height = 0;

    /**
     * Reads fields in the order writeToParcel writes them: thumbnail, uri, width, height; changing
     * one side alone misreads the parcel.
     */
    protected ImageInfo(Parcel in) {
        thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
        uri = in.readParcelable(Uri.class.getClassLoader());
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Reads the size from the text between the last underscore and the last dot, so
     * "abc_500x300.jpg" gives 500 by 300. Text of another form leaves the size unset.
     */
    public static ImageInfo parseFromName(String imageUrl) {
        //xxxx/abc_500x300.jpg

        ImageInfo imageInfo = new ImageInfo();
        int underscoreIndex = imageUrl.lastIndexOf("_");
        // An underscore at index 0, or none at all, skips parsing, and the dot must come after the
        // underscore.
        if (underscoreIndex > 0) {
            int dotIndex = imageUrl.lastIndexOf(".");
            if (dotIndex > underscoreIndex) {
                String sizeText = imageUrl.substring(underscoreIndex + 1, dotIndex);
                String[] parts = sizeText.split("x");
                // parts is read only after the pattern matches, so both indexes exist.
                if (sizeText.matches("\\d+x\\d+")) {
                    imageInfo.width = Integer.parseInt(parts[0]);
                    imageInfo.height = Integer.parseInt(parts[1]);
                }
            }
        }

        // A missing or zero side sets both to the screen width, as for abc_0x300.jpg, which also
        // keeps the thumbnail height division from dividing by zero.
        if (imageInfo.width == 0 || imageInfo.height == 0) {
            imageInfo.width = imageInfo.height = AppContext.getScreenWidth();
        }

        int width = AppContext.getScreenWidth()*5/6;

        // The thumbnail is five sixths of the screen wide and keeps the parsed ratio: on a
        // 1080-pixel screen abc_500x300.jpg asks for 900x540, and getQiniuThumbnail then caps that
        // to 500x300.
        imageInfo.setThumbnailUri(QiniuUtils.getQiniuThumbnail(imageUrl, width, imageInfo.height * width / imageInfo.width));
        imageInfo.setUri(Uri.parse(imageUrl));
        return imageInfo;
    }

    public ImageInfo() {
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(thumbnailUri, 0);
        dest.writeParcelable(uri, 0);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<ImageInfo> CREATOR = new ImageInfoCreator();
}
