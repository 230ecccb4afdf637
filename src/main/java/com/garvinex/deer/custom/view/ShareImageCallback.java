/*
 * Stores the fetched share image on the dialog and saves it to the dialog's temp file for channels
 * that take a file path. On failure the launcher icon becomes shareBitmap so Weibo still has an
 * image, but the temp file is not written.
 */
package com.garvinex.deer.custom.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.garvinex.deer.util.ImageUtils;
import com.garvinex.deer.util.LogUtil;
import com.garvinex.deer.R;

/**
 * Receives the Fresco result for the share image requested in fetchShareImage.
 */
class ShareImageCallback extends BaseBitmapDataSubscriber {

    final ShareDialog dialog;

    ShareImageCallback(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNewResultImpl(Bitmap bitmap) {
        LogUtil.d("ShareDialog", "bitmap = " + bitmap);
        // A null result changes nothing on the dialog.
        if (bitmap != null) {
            dialog.shareBitmap = bitmap;

            // A failed save is only printed; the bitmap in memory is kept, so Weibo can still
            // share it.
            try {
                ImageUtils.saveBitmap(dialog.tempImagePath, dialog.shareBitmap, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailureImpl(DataSource dataSource) {
        dialog.shareBitmap = BitmapFactory.decodeResource(dialog.getContext().getResources(), R.mipmap.ic_launcher);
    }
}
