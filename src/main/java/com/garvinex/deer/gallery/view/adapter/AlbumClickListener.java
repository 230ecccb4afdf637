/*
 * Forwards a tap on one album row to RecycleAlbumAdapter's listener, passing the position and
 * album captured when the row was bound.
 */
package com.garvinex.deer.gallery.view.adapter;

import android.view.View;

import com.garvinex.deer.gallery.model.PhotoAlbum;

class AlbumClickListener implements View.OnClickListener{
    final RecycleAlbumAdapter adapter;
    final int position;
    final PhotoAlbum album;

    AlbumClickListener(RecycleAlbumAdapter adapter, int position, PhotoAlbum album) {
        this.adapter = adapter;
        this.position = position;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the tap happens, so one set after binding still gets clicks;
        // with none set the tap is dropped.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v,position,album);
        }
    }
}
