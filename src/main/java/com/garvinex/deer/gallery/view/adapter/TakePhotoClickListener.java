/*
 * Forwards a tap on the take-photo cell to the grid adapter's listener, looked up at tap time;
 * with no listener set, the tap is ignored.
 */
package com.garvinex.deer.gallery.view.adapter;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {

    final RecycleGridImgAdapter adapter;

    TakePhotoClickListener(RecycleGridImgAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onTakePhotoClick(v);
        }
    }
}
