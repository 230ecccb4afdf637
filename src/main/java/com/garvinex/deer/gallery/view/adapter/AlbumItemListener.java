/*
 * Callback a screen implements to learn which album row was tapped.
 */
package com.garvinex.deer.gallery.view.adapter;

import android.view.View;

import com.garvinex.deer.gallery.model.PhotoAlbum;

public interface AlbumItemListener {

    void onItemClick(View view, int position, PhotoAlbum album);
}
