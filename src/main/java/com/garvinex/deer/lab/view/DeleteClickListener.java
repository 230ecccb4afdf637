/*
 * Forwards a click on the popup's delete item to LabRecommendPopup.onDeleteClick, which dismisses
 * the popup before telling its listener.
 */
package com.garvinex.deer.lab.view;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

    private final LabRecommendPopup popup;

    private DeleteClickListener(LabRecommendPopup popup) {
        this.popup = popup;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static View.OnClickListener create(LabRecommendPopup popup) {
        return new DeleteClickListener(popup);
    }

    @Override
    public void onClick(final View v) {
        popup.onDeleteClick(v);
    }

}
