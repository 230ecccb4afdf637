/*
 * Adapts a MoreClickListener to the ViewClickCallback that the popup menu takes, forwarding each
 * view click to onDeleteClick. That method acts only on the delete id.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import com.garvinex.deer.personal.view.ViewClickCallback;

final class MenuActionWrapper implements ViewClickCallback {

    private final MoreClickListener listener;

    private MenuActionWrapper(MoreClickListener listener) {
        this.listener = listener;
    }

    public static ViewClickCallback wrap (MoreClickListener listener){
        return new MenuActionWrapper(listener);
    }

    @Override
    public void onViewClick(View view) {
        this.listener.onDeleteClick(view);
    }
}
