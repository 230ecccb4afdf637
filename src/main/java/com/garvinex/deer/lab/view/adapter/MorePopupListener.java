/*
 * Created by MoreClickListener on each more-button tap and handed to the shared popup; it reaches
 * the row's item, position and adapter through its parent and maps delete, share and report onto
 * onItemDelete, onItemShare and onItemReport.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.lab.view.PopupActionListener;

/**
 * Popup actions for one item; each forwards the view captured at tap time, not the popup's v, to
 * the adapter listener.
 */
class MorePopupListener implements PopupActionListener{
    final MoreClickListener parent;
    final View view;

    MorePopupListener(MoreClickListener parent, View view){
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onDelete(View v) {
        // adapter.listener is read when the action is chosen, not when the popup was opened.
        if (parent.adapter.listener != null){
            parent.adapter.listener.onItemDelete(view, parent.item, parent.position);
        }
    }

    @Override
    public void onShare(View v) {
        if (parent.adapter.listener != null){
            parent.adapter.listener.onItemShare(view, parent.item, parent.position);
        }
    }

    @Override
    public void onReport(View v) {
        // Like the other actions, does nothing when no listener is set.
        if (parent.adapter.listener != null){
            parent.adapter.listener.onItemReport(view, parent.item, parent.position);
        }
    }
}
