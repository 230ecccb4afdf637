/*
 * Backs a RecyclerView grid of the photos picked for a post. The row type comes from each
 * PhotoItem: a null Uri gives the add cell, anything else a picture cell loaded through Fresco at
 * the cell size. setItemSize must be called before the first views are created, because
 * onCreateViewHolder fixes each cell's height from it. Every click goes to one
 * OnGalleryItemClickListener with the item's index in the shared list, looked up at click time
 * rather than at bind.
 */
package com.garvinex.deer.publish.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.garvinex.deer.R;
import com.garvinex.deer.gallery.model.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's photo grid over the presenter's selected images. An item without a Uri is the add
 * cell (type 1); the others show the photo with a delete button.
 */
public class PicturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each callback gets the index items.indexOf finds at click time, which is -1 if the item has
     * left the list.
     */
    public interface OnGalleryItemClickListener {

        void onDeleteClick(int position, PhotoItem model);

        void onImageClick(int position, PhotoItem model);

        void onAddClick(int position, View view, PhotoItem model);
    }

    private Context context;
    /**
     * Held by reference: getItems returns this same list, so changes made through it appear after
     * refresh().
     */
    private ArrayList<PhotoItem> items;
    /**
     * Side of a square cell in px.
     */
    private int itemSize;
    private OnGalleryItemClickListener clickListener;

    public PicturesAdapter(Context context, ArrayList<PhotoItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * itemSize starts at 0, so cells created before this call get height 0 and decode requests of
     * size 0.
     */
    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public void setClickListener(OnGalleryItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<PhotoItem> getItems() {
        return items;
    }

    /**
     * notifyDataSetChanged rebinds every visible cell, so an item whose Uri was set or cleared
     * also switches between the add and picture types.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * For example, items [photo, photo, add] give types 0, 0, 1; a Uri set later turns the add
     * cell into a picture cell.
     */
    public int getItemType(int position) {
        return items.get(position).getUri() == null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the view itself; passing parent still
        // gives the view layout params, which the next line needs.
        View view = LayoutInflater.from(context).inflate(viewType == 1 ? R.layout.pictures_add_item
                : R.layout.pictures_item, parent, false);
        // Only the height is forced; the width comes from the layout and the grid.
        view.getLayoutParams().height = itemSize;
        return viewType == 1 ? new AddHolder(view) : new PictureHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PhotoItem item = items.get(position);
        if (holder instanceof PictureHolder) {
            PictureHolder pictureHolder = (PictureHolder) holder;
            // Asks Fresco to decode near itemSize by itemSize, e.g. about 300 by 300 px for a 300
            // px cell, rather than at the photo's full resolution.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(item.getUri())
                    .setResizeOptions(new ResizeOptions(itemSize, itemSize))
                    .build();
            // Passing the recycled view's old controller lets Fresco reuse it instead of always
            // building a new one.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(pictureHolder.picture.getController())
                    .build();
            pictureHolder.picture.setController(controller);
            // Click handlers are replaced on every bind, so a recycled holder never reports the
            // item it showed before.
            pictureHolder.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The index is searched when tapped, so after an earlier photo is removed
                        // the index reflects the shift, e.g. bound at 2, reported as 1.
                        clickListener.onImageClick(items.indexOf(item), item);
                    }
                }
            });
            pictureHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Delete uses the same click-time lookup.
                        clickListener.onDeleteClick(items.indexOf(item), item);
                    }
                }
            });
        } else {
            // Add cell: the whole cell is the click target, and the tapped view goes to
            // onAddClick.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onAddClick(items.indexOf(item), v, item);
                    }
                }
            });
        }
    }

    /**
     * Finds the image and delete views once per holder, not on every bind.
     */
    static class PictureHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView picture;
        View delete;

        PictureHolder(View itemView) {
            super(itemView);
            picture = (SimpleDraweeView) itemView.findViewById(R.id.img_picture);
            delete = itemView.findViewById(R.id.img_delete);
        }
    }

    static class AddHolder extends RecyclerView.ViewHolder {
        AddHolder(View itemView) {
            super(itemView);
        }
    }
}
