/*
 * Pager adapter for the image preview. Each position gets a new drawee that is built on demand and
 * added to the pager's container, and the pager removes it again when it discards the page. The
 * view itself is the page key that is handed back to the pager.
 */
package com.garvinex.deer.topiccontent.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.image.ImageInfo;

import java.util.List;

/**
 * One page per image: a full-page drawee showing the image's Uri, fitted inside the page.
 */
class ImgPreviewAdapter extends PagerAdapter {
    private final Context context;
    private final List<ImageInfo> images;
    final ImgPreviewActivity activity;

    ImgPreviewAdapter(Context context, List<ImageInfo> images, ImgPreviewActivity activity) {
        this.context = context;
        this.images = images;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is made for every page and never recycled. Its hierarchy is built with
        // default settings.
        SimpleDraweeView imageView = new SimpleDraweeView(context,
                new GenericDraweeHierarchyBuilder(context.getResources()).build());
        imageView.setImageURI(images.get(position).getUri());
        // The returned view is the key; isViewFromObject matches it by identity.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view that instantiateItem added, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
