/*
 * Wraps a list of gallery PhotoItems in a public field, stored as passed.
 */
package com.garvinex.deer.model;

import java.util.List;

import com.garvinex.deer.gallery.model.PhotoItem;

public class GalleryModel {
    public List<PhotoItem> galleryImages;

    public GalleryModel(List<PhotoItem> galleryImages) {
        this.galleryImages = galleryImages;
    }
} // end of GalleryModel
