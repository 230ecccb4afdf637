/*
 * Forwards a click on the popup's report item to LabRecommendPopup.onReportClick, which dismisses
 * the popup before telling its listener.
 */
package com.garvinex.deer.lab.view;

import android.view.View;

final class ReportClickListener implements View.OnClickListener {

    private final LabRecommendPopup popup;

    private ReportClickListener(LabRecommendPopup popup) {
        this.popup = popup;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static View.OnClickListener create(LabRecommendPopup popup) {
        return new ReportClickListener(popup);
    }

    @Override
    public void onClick(final View v) {
        popup.onReportClick(v);
    }

}
