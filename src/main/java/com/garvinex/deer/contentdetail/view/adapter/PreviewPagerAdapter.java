/*
 * Supplies image preview pages to a ViewPager. It takes PreviewHolder objects from the
 * recycledHolders list on ContentCommentAdapter and puts them back in destroyItem. Each page is
 * sized from its image's own width and height and loads a thumbnail URI built by QiniuUtils. The
 * holder itself is the page's key object, matched to its view in isViewFromObject.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvinex.deer.R;
import com.garvinex.deer.image.ImageInfo;
import com.garvinex.deer.util.AppContext;
import com.garvinex.deer.util.QiniuUtils;

import java.util.List;

class PreviewPagerAdapter extends PagerAdapter {
    final ContentCommentAdapter adapter;
    List<ImageInfo> items;
    private LayoutInflater inflater;
    private int itemWidth = 0;
    private int imageRequestWidth;

    /**
     * context must be an Activity because of the cast.
     */
    PreviewPagerAdapter(ContentCommentAdapter adapter, List<ImageInfo> items, Context context) {
        this.adapter = adapter;
        this.items = items;
        this.inflater = ((Activity) context).getLayoutInflater();
        // Page content is 10 less than adapter.previewSize.
        itemWidth = adapter.previewSize - 10;

        // Thumbnails are requested at two thirds of the screen width, for example 720 on a
        // 1080-wide screen.
        imageRequestWidth = AppContext.getScreenWidth() * 2 / 3;
    }

    @Override
    public int getCount() {
        // A null image list gives zero pages.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ContentCommentAdapter.PreviewHolder holder;
        // Reuse a holder released by destroyItem when one is available
        if (adapter.recycledHolders.size() > 0) {
            holder = adapter.recycledHolders.get(0);
            adapter.recycledHolders.remove(0);
        } else {
            View itemView = inflater.inflate(R.layout.content_preview_item, container, false);
            holder = new ContentCommentAdapter.PreviewHolder(itemView);
        }

        int imageWidth = items.get(position).getWidth();
        int imageHeight = items.get(position).getHeight();
        int contentWidth = itemWidth;
        float ratio = (float) imageWidth / (float) imageHeight;
        // Landscape and square images take the full content width, and portrait images are
        // narrowed by width over height. For example, a content width of 300 and a 600x800 image
        // give 225, with a ratio of 0.75.
        int calculatedWidth = imageWidth >= imageHeight ? contentWidth : (int) (((float) contentWidth) / ((float) imageHeight) * ((float) imageWidth));

        holder.coverImg.getLayoutParams().width = calculatedWidth;
        holder.coverImg.setAspectRatio(ratio);
        // The requested height follows the ratio, so a 720 request width with ratio 0.75 asks for
        // 960.
        holder.coverImg.setImageURI(QiniuUtils.getQiniuThumbnail(items.get(position).getUri().toString(),
                imageRequestWidth, (int) (imageRequestWidth / ratio)));

        ((ViewPager) container).addView(holder.itemView, 0);

        // A new listener is set on every call, so a reused holder reports this page's position
        // rather than its old one.
        holder.coverCardView.setOnClickListener(new PreviewClickListener(this, position));

        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ContentCommentAdapter.PreviewHolder holder = (ContentCommentAdapter.PreviewHolder) object;
        ((ViewPager) container).removeView(holder.itemView);
        // The holder returns to the shared pool, where the next instantiateItem can take it.
        adapter.recycledHolders.add(holder);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(((ContentCommentAdapter.PreviewHolder) object).itemView);
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState ignores its input.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
