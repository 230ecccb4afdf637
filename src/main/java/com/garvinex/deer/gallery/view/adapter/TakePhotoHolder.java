/*
 * Plain holder for the take-photo cell, whose view needs no field lookups.
 */
package com.garvinex.deer.gallery.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class TakePhotoHolder extends RecyclerView.ViewHolder {
    public TakePhotoHolder(View itemView) {
        super(itemView);
    }
}
