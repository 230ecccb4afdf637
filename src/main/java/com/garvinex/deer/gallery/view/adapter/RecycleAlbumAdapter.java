/*
 * Shows one row per PhotoAlbum with its name, image count and a cover picture, and reports row
 * taps to an AlbumItemListener. onCreateViewHolder inflates a row whose views ButterKnife binds.
 * onBindViewHolder fills the row from the album at that position and installs an
 * AlbumClickListener, which reads itemClickListener from this adapter at tap time. The album list
 * is stored as given, so changes to it show only after the adapter is notified.
 */
package com.garvinex.deer.gallery.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.garvinex.deer.gallery.model.PhotoAlbum;
import com.garvinex.deer.gallery.model.PhotoItem;

import java.util.List;

public class RecycleAlbumAdapter extends RecyclerView.Adapter  {

    private Context context;
    private List<PhotoAlbum> albums;
    /**
     * Package-private so AlbumClickListener can read it; while it is null, taps are ignored.
     */
    AlbumItemListener itemClickListener;

    public RecycleAlbumAdapter(Context context, List<PhotoAlbum> albums){
        this.context = context;
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder)holder,position);
    }

    public void bindHolder(final Holder holder, final int position){
        final PhotoAlbum album = albums.get(position);
        holder.albumNameTxt.setText(album.getName());
        // Appending an empty string turns the int into text; passing the int itself to setText
        // would be taken as a string resource ID.
        holder.photoNumTxt.setText(album.getImageCount()+"");

        // The cover is the first item with either a full or a thumbnail URI; an album with no
        // items, or none with a URI, gets the default cover drawable.
        if(!album.getItems().isEmpty()) {
            List<PhotoItem> imgs = album.getItems();
            PhotoItem img = null;
            //TODO 优化获取封面算法
            for (PhotoItem item : imgs) {
                if (item.getUri() != null || item.getThumbnailUri() != null) {
                    img = item;
                    break;
                }
            }

            if (img != null) {

                // A thumbnail is used as is; otherwise the full image is decoded downscaled to the
                // cover size.
                if (img.getThumbnailUri() != null) {

                    holder.img.setImageURI(img.getThumbnailUri());

                } else {
                    Uri uri = img.getUri();
                    int dimension = context.getResources().getDimensionPixelOffset(R.dimen.album_cover_img_width_px);
                    // The scaled dimension serves as both edges of a square ResizeOptions, so the
                    // decoded cover is no larger than that square.
                    int coverSize = AutoUtils.scaleValue(dimension);

                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new ResizeOptions(coverSize, coverSize))
                            .build();

                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setOldController(holder.img.getController())
                            .build();
                    holder.img.setController(controller);

                }
            } else {
                holder.img.setImageURI(Uri.parse("res:///" + R.drawable.select_album_item_default_cover));
            }

        } else {
            holder.img.setImageURI(Uri.parse("res:///" + R.drawable.select_album_item_default_cover));
        }

        // A new listener on each bind keeps the captured position and album in step with what the
        // recycled row now shows.
        holder.itemView.setOnClickListener(new AlbumClickListener(this, position, album));
    }

    public void setItemClickListener(AlbumItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public Holder createHolder(ViewGroup viewGroup ,int type){

        View view = LayoutInflater.from(context).inflate(R.layout.select_album_item, viewGroup, false);
        return (new Holder(view));

    }

    static class Holder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_album_name)
        TextView albumNameTxt;
        @Bind(R.id.txt_photo_num)
        TextView photoNumTxt;
        @Bind(R.id.img)
        SimpleDraweeView img;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
