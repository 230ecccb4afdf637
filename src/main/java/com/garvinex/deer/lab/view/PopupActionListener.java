/*
 * Receives the item chosen in LabRecommendPopup, called after the popup has been dismissed.
 */
package com.garvinex.deer.lab.view;

import android.view.View;

public interface PopupActionListener {

    void onDelete(View v);

    void onShare(View v);

    void onReport(View v);

}
