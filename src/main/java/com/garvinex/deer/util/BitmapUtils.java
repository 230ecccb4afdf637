package com.garvinex.deer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils {
    
    /**
     * Rounds the sample size up: to a power of two up to 8, and above that to a multiple of 8. So
     * 3 gives 4, 9 gives 16, and 20 gives 24.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int sideLength, int maxPixels) {
        int sampleSize = computeSampleSize(options, sideLength, maxPixels);
        
        int roundedSize = 1;
        if (sampleSize <= 8) {
            while (roundedSize < sampleSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = 8 * ((sampleSize + 7) / 8);
        }
        
        return roundedSize;
    } // end of calculateInSampleSize
    
    /**
     * 获取图片旋转，旋转方向
     * 
     * @param imagePath 图片路径
     * @return 返回旋转信息
     */
    public static int getExifRotation(String imagePath) {
        // Returns 0 when the tag is absent, for orientations other than the three rotations, and
        // when the file cannot be read.
        try {
            //创建ExifInterface，它里面包含了图片的大量属性值
            ExifInterface exif = new ExifInterface(imagePath);
            if (exif != null) {
                //获取图片旋转信息
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            }
        } catch (IOException ignored) {
        }
        return 0;
    } // end of getExifRotation

    public static Bitmap rotateBitmap(int orientation ,Bitmap bitmap) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            // createBitmap may return the source itself, so callers compare the two before
            // recycling.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    
    /**
     * 从文件路径读取限宽限高的Bitmap
     *
     * @param imagePath 文件路径
     * @param sideLength 限定边长
     * @param maxPixels 限定像素总数
     * @return 限宽限高的Bitmap
     */
    public static Bitmap decodeSampledBitmap(String imagePath, int sideLength, int maxPixels) throws FileNotFoundException {
        // Decodes in two passes: bounds only, then pixels with the computed inSampleSize. Throws
        // FileNotFoundException if the path cannot be opened, and returns null on
        // OutOfMemoryError.
        Bitmap bitmap = null;
        {                   
            BitmapFactory.Options options = new BitmapFactory.Options();
            
            //获得图片宽高尺寸,不加载图片
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(imagePath), null, options);
            
            //加载图片
            options.inJustDecodeBounds = false;
            //计算缩放比例
            options.inSampleSize = calculateInSampleSize(options, sideLength, maxPixels);

            try {
                bitmap = BitmapFactory.decodeStream(new FileInputStream(imagePath), null, options);
            } catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
            }
        }
        return bitmap;
    } // end of decodeSampledBitmap

    // compute the minimum sample size according to the request.
    private static int computeSampleSize(BitmapFactory.Options options, int sideLength, int maxPixels) {
        // sideLength caps each side and maxPixels caps the total pixel count; -1 means no cap. For
        // 4000x3000 with 1080 and 1080*1920, the lower bound is 3 and the upper bound 2, so 3 is
        // returned and later rounded to 4.
        double w = options.outWidth;
        double h = options.outHeight;
        
        int lowerBound = (maxPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxPixels));
        
        int upperBound = (sideLength == -1) ? 128 : (int) Math.min(Math.floor(w / sideLength),
                Math.floor(h / sideLength));

        // When the side cap allows at least what the pixel cap needs, the side-based value is
        // used.
        if (upperBound >= lowerBound) {
            if (maxPixels == -1 && sideLength == -1) {
                return 1; //original size
            } else if (sideLength != -1) {
                return upperBound;
            }
        }
        return lowerBound;
    } // end of computeSampleSize
    
} // end of BitmapUtils
