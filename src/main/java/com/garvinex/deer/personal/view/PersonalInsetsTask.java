package com.garvinex.deer.personal.view;

import android.graphics.Rect;

import com.garvinex.deer.util.ReflectionUtils;
import com.drarivo.share.util.ScreenUtils;

/**
 * Reads a private field of the app bar's superclass by reflection.
 */
class PersonalInsetsTask implements Runnable
{
	final PersonalFragment fragment;

	PersonalInsetsTask(PersonalFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		// Apply the status bar inset by hand when the app bar has not received window insets
		Object lastInset = ReflectionUtils.getFieldValue(fragment.mAppBarLayout, fragment.mAppBarLayout
				.getClass().getSuperclass(), "mLastInsets");
		// Only the top inset is set, to the status bar height; left, right and bottom stay zero.
		if (lastInset == null)
		{
			Rect rect = new Rect();
			rect.top = ScreenUtils.getStatusBarHeight();
			fragment.mAppBarLayout.fitSystemWindows(rect);
		}
	}
}
