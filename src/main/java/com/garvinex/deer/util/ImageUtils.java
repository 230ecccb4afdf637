/*
 * Image file helpers for upload. compressToTempFile downsamples an image, rotates it by EXIF and
 * writes a JPEG temp file. buildPicPath makes a storage key whose name ends in _WIDTHxHEIGHT, the
 * form that ImageInfo.parseFromName and QiniuUtils read back.
 */
package com.garvinex.deer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.UUID;

/**
 * 图片操作工具类
 */
public class ImageUtils {

    /**
     * 压缩图片并返回临时文件
     *
     * @param context
     * @param imagePath 图片地址
     * @return 压缩图片后的缓存文件
     */
    public static File compressToTempFile(Context context, String imagePath) {
        File cacheFile = null;
        try {
            // BitmapUtils sample sizing caps each side near 1080 and the total near 1080x1920
            // pixels; null means decoding gave nothing.
            Bitmap originalPicture = BitmapUtils.decodeSampledBitmap(imagePath, 1080, 1080 * 1920);
            if (originalPicture != null) {
                int rotation = BitmapUtils.getExifRotation(imagePath);
                Bitmap rotatedBitmap =BitmapUtils.rotateBitmap(rotation, originalPicture);
                // Recycles the original only when rotation produced a new bitmap, since
                // createBitmap may return its input unchanged.
                if (rotatedBitmap != null
                        && originalPicture != rotatedBitmap) {
                    originalPicture.recycle();
                    originalPicture = rotatedBitmap;
                }
            }

            if (originalPicture != null) {
                File outputDir = StorageUtils.getDirectory(context,"deer_temp");
                cacheFile = File.createTempFile("img_", ".jpg", outputDir);
                FileOutputStream out = new FileOutputStream(cacheFile);
                // Writes at JPEG quality 70 into a new img_*.jpg in the deer_temp directory.
                originalPicture.compress(Bitmap.CompressFormat.JPEG, 70, out);
                out.close();
                originalPicture.recycle();
            }

        } catch (Throwable e) { // 捕获OOM异常
            e.printStackTrace();
            cacheFile = null;
        }

        return cacheFile;
    } // end of compressToTempFile

    public static int[] getImageSize(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads bounds only, without decoding pixels, so getting the size costs little memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        return new int[]{options.outWidth, options.outHeight};
    } // end of getImageSize

    public static String buildPicPath(String imagePath) {

        String fileName = UUID.randomUUID().toString();
        int[] size = getImageSize(imagePath);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        String relativePath = year + "/" + month + "/" + day;
        // A 4000x3000 image gives a key ending in a random UUID plus _4000x3000.jpg under
        // article/pic/year/month/day.
        return "article/pic/" + relativePath + "/" + fileName + "_" + size[0] + "x" + size[1] + ".jpg";
    } // end of buildPicPath

    /**
     * Writes the bitmap as JPEG at the given quality to path, replacing any file there.
     */
    public static void saveBitmap(String path, Bitmap bitmap, int quality) throws IOException {
        // Opening the stream truncates any existing file; the finally block closes it even if
        // compress throws.
        FileOutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
    } // end of saveBitmap

} // end of ImageUtils
