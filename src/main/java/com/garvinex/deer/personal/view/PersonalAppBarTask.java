/*
 * Deferred step that registers the fragment's app bar offset listener, skipped when the host
 * activity is already finishing.
 */
package com.garvinex.deer.personal.view;

class PersonalAppBarTask implements Runnable
{
	final PersonalAttachListener listener;

	PersonalAppBarTask(PersonalAttachListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		if (!listener.fragment.getActivity().isFinishing())
		{
			listener.fragment.mAppBarLayout.addOnOffsetChangedListener(listener.fragment.offsetChangedListener);
		}
	}
}
