/*
 * When the album list's show animation starts, makes the list visible and switches the album
 * label's trailing drawable to the fold icon.
 */
package com.garvinex.deer.gallery.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.garvinex.deer.R;

class AlbumShowListener extends AnimatorListenerAdapter {
    final SelectImageActivity activity;

    AlbumShowListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The list becomes visible as the slide starts, so it is seen moving in; hiding it again
        // waits for AlbumHideListener's end callback.
        activity.mAlbumRecyclerView.setVisibility(View.VISIBLE);
        Drawable up = activity.getResources().getDrawable(R.drawable.title_select_photo_album_fold);
        up.setBounds(0, 0, up.getIntrinsicWidth(), up.getIntrinsicHeight());
        activity.mPhotoAlbumTxt.setCompoundDrawables(null, null, up, null);
    }
}
