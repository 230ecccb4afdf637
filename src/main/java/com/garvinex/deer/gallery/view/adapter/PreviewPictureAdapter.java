/*
 * Shows a list of photos as pages, one page per PhotoItem. instantiateItem inflates a fresh page,
 * loads its image through Fresco and adds the page to the container; destroyItem removes it again.
 * The page view itself is the key object, which isViewFromObject compares by identity.
 */
package com.garvinex.deer.gallery.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.drarivo.share.util.ScreenUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.gallery.model.PhotoItem;

import java.util.List;

public class PreviewPictureAdapter extends PagerAdapter {

    private Context context;
    private List<PhotoItem> images;

    public PreviewPictureAdapter(Context context,List<PhotoItem> images){
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // list changes show up, at the cost of reloading the images.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.preview_picture_item,null);
        SimpleDraweeView imageView = (SimpleDraweeView)view.findViewById(R.id.img_pic);

        // Resizing to the screen width and height keeps the decoded bitmap no larger than the
        // display needs; progressive rendering lets a progressive JPEG show coarse passes before
        // it has fully loaded.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(images.get(position).getUri())
                .setResizeOptions(new ResizeOptions(
                        ScreenUtils.getScreenWidth(context),
                        ScreenUtils.getScreenHeight(context)))
                .setProgressiveRenderingEnabled(true)
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(imageView.getController())
                .build();
        imageView.setController(controller);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
