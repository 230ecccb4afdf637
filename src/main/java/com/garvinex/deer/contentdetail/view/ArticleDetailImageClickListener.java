/*
 * When the article cover image is tapped, opens an ImagePreviewDialog over the article detail
 * activity, starting at the tapped position in the given image list. Taps on other views do
 * nothing.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import com.garvinex.deer.R;
import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.image.ImageInfo;
import com.garvinex.deer.custom.view.ImagePreviewDialog;

import java.util.List;

class ArticleDetailImageClickListener implements ItemClickListener<List<ImageInfo>> {
    final ArticleDetailActivity activity;

    ArticleDetailImageClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, List<ImageInfo> data, int position) {
        switch (v.getId()) {
            case R.id.img_article_cover:
                new ImagePreviewDialog(activity, data, position).show();
                break;
        }
    }
}
