/*
 * Ties the app bar offset listener to window attachment: attach posts a task that adds it, detach
 * removes it at once, each only while the activity is not finishing.
 */
package com.garvinex.deer.personal.view;

import android.view.View;

class PersonalAttachListener implements View.OnAttachStateChangeListener
{
	final PersonalFragment fragment;

	PersonalAttachListener(PersonalFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onViewAttachedToWindow(View view)
	{
		fragment.getHandler().post(new PersonalAppBarTask(this));
	}

	@Override
	public void onViewDetachedFromWindow(View view)
	{
		if (!fragment.getActivity().isFinishing())
		{
			fragment.mAppBarLayout.removeOnOffsetChangedListener(fragment.offsetChangedListener);
		}
	}
}
