/*
 * Handles taps on images in the content detail list: a tap on a cover card opens an
 * ImagePreviewDialog over the image list, and taps from other views are ignored.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import com.garvinex.deer.R;
import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.custom.view.ImagePreviewDialog;
import com.garvinex.deer.image.ImageInfo;

import java.util.List;

class CoverCardClickListener implements ItemClickListener<List<ImageInfo>> {
    final ContentDetailActivity activity;

    CoverCardClickListener(ContentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, List<ImageInfo> data, int position) {
        switch(view.getId()){
            case R.id.cover_card_view:
                // The dialog receives the whole image list together with the tapped index, not
                // only the one image that was tapped.
                new ImagePreviewDialog(activity,data,position).show();
                break;
        }
    }
}
