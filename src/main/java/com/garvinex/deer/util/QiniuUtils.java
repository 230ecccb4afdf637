package com.garvinex.deer.util;

import android.net.Uri;

import com.garvinex.deer.restful.RestfulRequestHolder;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class QiniuUtils {
    /**
     * 生成七牛缩略图地址
     * @param url
     * @param thumbWidth
     * @param thumbHeight
     * @return
     */
    public static Uri getQiniuThumbnail(String url, int thumbWidth, int thumbHeight) {
        // Same thumbnail, without a quality parameter.
        return buildQiniuThumbnail(url, thumbWidth, thumbHeight, -1);
    }
    /**
     * 生成七牛缩略图地址,带quality参数
     * @param url
     * @param thumbWidth
     * @param thumbHeight
     * @param quality
     * @return
     */
    public static Uri buildQiniuThumbnail(String url, int thumbWidth, int thumbHeight, int quality) {
        //xxxx/abc_500x300.jpg
        int origWidth = -1;
        int origHeight = -1;
        // The original size comes from the "_WxH." part of the file name, the same way as in
        // ImageInfo.parseFromName.
        int underscoreIndex = url.lastIndexOf("_");
        if (underscoreIndex > 0) {
            int dotIndex = url.lastIndexOf(".");
            if (dotIndex > underscoreIndex) {
                String sizeText = url.substring(underscoreIndex + 1, dotIndex);
                String[] parts = sizeText.split("x");
                if (sizeText.matches("\\d+x\\d+")) {
                    origWidth = Integer.parseInt(parts[0]);
                    origHeight = Integer.parseInt(parts[1]);
                }
            }
        }

        // Never asks for more than the original: a request of 900x540 for a 500x300 image becomes
        // 500x300.
        if (origWidth > 0 && origHeight > 0) {
            if (thumbWidth > origWidth) {
                thumbWidth = origWidth;
                thumbHeight = origHeight;
            }
        }

        // Non-positive sizes fall back to a square of screen width.
        if (thumbWidth <= 0 || thumbHeight <= 0) {
            thumbWidth = thumbHeight = AppContext.getScreenWidth();
        }

        // Quality is added only when positive; both forms request webp output.
        return quality > 0 ? Uri.parse(url + String.format("?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d/format/webp", thumbWidth, thumbHeight, quality))
                : Uri.parse(url + String.format("?imageMogr/v2/auto-orient/thumbnail/%dx%d/format/webp", thumbWidth, thumbHeight));
    } // end of buildQiniuThumbnail
    
    /**
     * 新建图片上传管理器
     *
     * @return 图片上传管理器
     */
    public static UploadManager newUploadManager(){
        // Creates a new instance on every call. When the upload host setting (deer.qiniu.url) is
        // set, both zone addresses point at it and every file takes the form upload.
        String qiniuHost = RestfulRequestHolder.qiniuHost();
        return qiniuHost == null ? new UploadManager() : new UploadManager(new Configuration.Builder()
                .zone(new Zone(new ServiceAddress(qiniuHost), new ServiceAddress(qiniuHost)))
                .putThreshhold(Integer.MAX_VALUE)
                .build());
    }
    
} // end of QiniuUtils
