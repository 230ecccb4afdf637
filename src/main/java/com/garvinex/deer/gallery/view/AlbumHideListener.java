/*
 * Reacts to the album list's hide animation on SelectImageActivity. When the animation starts, the
 * album label's trailing drawable becomes the unfold icon. When it ends, the list is made
 * INVISIBLE. It works directly on the activity's package-visible views.
 */
package com.garvinex.deer.gallery.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.garvinex.deer.R;

class AlbumHideListener extends AnimatorListenerAdapter {
    final SelectImageActivity activity;

    AlbumHideListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.mAlbumRecyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        Drawable down = activity.getResources().getDrawable(R.drawable.title_select_photo_album_unfold);
        // Bounds must be set because setCompoundDrawables draws each drawable at its bounds, here
        // the drawable's intrinsic size.
        down.setBounds(0, 0, down.getIntrinsicWidth(), down.getIntrinsicHeight());
        activity.mPhotoAlbumTxt.setCompoundDrawables(null, null, down, null);
    }
}
