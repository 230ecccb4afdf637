package com.garvinex.deer.contentdetail.view;

import android.view.View;

import com.garvinex.deer.personal.view.ViewClickCallback;

/**
 * Adapts the popup's ViewClickCallback to MoreClickListener.onDeleteClick, holding only that
 * listener.
 */
final class MenuActionWrapper implements ViewClickCallback {

    private final MoreClickListener activityRef;

    private MenuActionWrapper(MoreClickListener activity) {
        this.activityRef = activity;
    }

    public static ViewClickCallback wrap (MoreClickListener activity){
        return new MenuActionWrapper(activity);
    }

    @Override
    public void onViewClick(View view) {
        this.activityRef.onDeleteClick(view);
    }
}
