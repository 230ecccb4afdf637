/*
 * Makes blurred copies of bitmaps by shrinking them by two or three, depending on screen density,
 * then running FastBlur at radius 4. getBlurRadius separately maps screen width to a radius.
 */
package com.garvinex.deer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.share.util.ScreenUtils;

public class FastBlurUtils {
    
    /**
     * Thresholds are strict: 1921 pixels gives 20, 1920 gives 15, 961 gives 10 and 960 gives 5.
     */
    public static float getBlurRadius(Context context) {
        float blurRadius = 5f;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        if (screenWidth > 1920) {
            blurRadius = 20f;
        } else if (screenWidth > 1280) {
            blurRadius = 15f;
        } else if (screenWidth > 960) {
            blurRadius = 10f;
        }
        return blurRadius;
    } // end of getBlurRadius
    
    /**
     * 模糊图片，模糊范围值为4f
     *
     * @param context 应用上下文
     * @param original 原始图像
     * @return 模糊后的图像
     */
    public static Bitmap blur(Context context, Bitmap original) {
        // 屏幕密度
        float densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        float scaleRate = 3;//图片压缩倍数
        // Denser screens shrink less: above 320 dpi the image is halved, otherwise cut to a third.
        if (densityDpi > 320) {
            scaleRate = 2;
        }
        
        int bitmapWidth = original.getWidth();
        int bitmapHeight = original.getHeight();
        
        // An empty bitmap is logged, reported to analytics and gives null, so callers must handle
        // null.
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            LogUtil.log("bitmap getWidth <= 0 or bitmap getHeight <= 0");
            MobclickAgent.reportError(context, "FastBlur bitmap getWidth <= 0 or bitmap getHeight <= 0");
            return null;
        }
        
        int scaledWidth = (int) (bitmapWidth / scaleRate);
        int scaledHeight = (int) (bitmapHeight / scaleRate);
        
        // Guards tiny inputs: a 2-pixel-wide bitmap at rate 3 truncates to 0, which createBitmap
        // rejects, so the width becomes 1.
        if (scaledWidth <= 0) {
            scaledWidth = 1;
        }
        
        if (scaledHeight <= 0) {
            scaledHeight = 1;
        }
        
        // 缩小图片
        Bitmap scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        // Scaling the canvas by the inverse rate draws the whole original into the smaller bitmap,
        // so 1080x1920 at rate 2 fills 540x960.
        canvas.scale(1f / scaleRate, 1f / scaleRate);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(original, 0, 0, paint);
        
        // 进行模糊变换
        FastBlur fastBlur = new FastBlur(scaledBitmap);
        return fastBlur.blur(4);
    } // end of blur
    
} // end of FastBlurUtils
