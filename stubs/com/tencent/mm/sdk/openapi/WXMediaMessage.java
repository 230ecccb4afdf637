package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the WeChat SDK's (libammsdk) com.tencent.mm.sdk.openapi.WXMediaMessage.
 */
public final class WXMediaMessage {

    public interface IMediaObject {
        boolean checkArgs();
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    /** A null bitmap leaves the message without a thumbnail. */
    public final void setThumbImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }

    final boolean checkArgs() {
        return (thumbData == null || thumbData.length <= 32768)
                && (title == null || title.length() <= 512)
                && (description == null || description.length() <= 1024)
                && mediaObject != null && mediaObject.checkArgs();
    }
}
