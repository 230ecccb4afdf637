/*
 * Forwards a click on the popup's share item to LabRecommendPopup.onShareClick, which dismisses
 * the popup before telling its listener.
 */
package com.garvinex.deer.lab.view;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {

    private final LabRecommendPopup popup;

    private ShareClickListener(LabRecommendPopup popup) {
        this.popup = popup;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static View.OnClickListener create(LabRecommendPopup popup) {
        return new ShareClickListener(popup);
    }

    @Override
    public void onClick(final View v) {
        popup.onShareClick(v);
    }

}
