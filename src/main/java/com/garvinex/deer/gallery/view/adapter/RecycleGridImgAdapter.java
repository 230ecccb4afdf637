/*
 * Shows photos in grid cells and reports taps to a GridImgListener. An entry at position 0 with
 * neither a thumbnail nor a full URI gets view type 1 and becomes a take-photo cell; every other
 * entry is a photo cell showing its image and an icon that follows PhotoItem.isSelected. Photo
 * cell taps go through GridImgClickListener and the take-photo cell through
 * TakePhotoClickListener, both reading listener from this adapter at tap time. setImages swaps the
 * list and redraws everything.
 */
package com.garvinex.deer.gallery.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.gallery.model.PhotoItem;

import java.util.List;

public class RecycleGridImgAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PhotoItem> images;
    /**
     * Square decode edge in pixels for photo cells; it is set when a photo holder is created,
     * which comes before that holder is bound.
     */
    private int itemWidth;
    GridImgListener listener;

    public RecycleGridImgAdapter(Context context, List<PhotoItem> images){
        this.context = context;
        this.images = images;
    }

    @Override
    public int getItemCount() {

        return images.size();
    }

    @Override
    public int getItemViewType(int position) {
        PhotoItem item = images.get(position);
        // an empty first entry stands for the take-photo cell
        return ((item.getThumbnailUri() == null && item.getUri()== null && position == 0)?1:0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.select_img_grid_item, parent, false);
            int padding = AutoUtils.scaleValue(context.getResources().getDimensionPixelOffset(R.dimen.photo_grid_view_space_px));
            // The width minus two gaps, split over three cells: a 1080 px list with 10 px padding
            // gives (1080 - 20) / 3 = 353 px.
            itemWidth = (parent.getWidth() - 2 * padding) / 3;
            holder = new Holder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.select_img_grid_take_photo_item, parent, false);
            holder = new TakePhotoHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The holder type follows getItemViewType, so the take-photo cell at position 0 goes to
        // the else branch.
        if(holder instanceof Holder) {
            final Holder grid = (Holder) holder;
            final PhotoItem img = images.get(position);
            if (img.getThumbnailUri() != null) {
                grid.img.setImageURI(img.getThumbnailUri());
            } else {
                Uri uri = img.getUri();
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(itemWidth, itemWidth))
                        .setProgressiveRenderingEnabled(true)
                        .build();

                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(grid.img.getController())
                        .build();
                grid.img.setController(controller);
            }

            // Visibility is set in both cases because a recycled cell keeps the icon state of its
            // previous photo.
            if (img.isSelected()) {
                grid.mSelectedIcon.setVisibility(View.VISIBLE);
            } else {
                grid.mSelectedIcon.setVisibility(View.GONE);
            }

            // GridImgClickListener reads this holder's icon visibility to tell the callback
            // whether the photo was shown as selected.
            grid.itemView.setOnClickListener(new GridImgClickListener(this, position, img, grid));
        }else{
            TakePhotoHolder h = (TakePhotoHolder)holder;
            h.itemView.setOnClickListener(new TakePhotoClickListener(this));
        }
    }

    public void setListener(GridImgListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list and redraws all cells; getItemViewType then checks again whether position
     * 0 is the take-photo entry.
     */
    public void setImages(List<PhotoItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {

        @Bind(R.id.img)
        SimpleDraweeView img;
        @Bind(R.id.selected_icon)
        ImageView mSelectedIcon;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
