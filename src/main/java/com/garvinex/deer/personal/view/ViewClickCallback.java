package com.garvinex.deer.personal.view;

import android.view.View;

/**
 * Callback for a click on a single view; view is the clicked view.
 */
public interface ViewClickCallback
{
	void onViewClick(final View view);
}
