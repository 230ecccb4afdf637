/*
 * Forwards app bar offset changes to the static PersonalFragment.onAppBarOffsetChanged, passing
 * along the fragment it was built for; the constructor is private, so instances come only from
 * create.
 */
package com.garvinex.deer.personal.view;

import android.support.design.widget.AppBarLayout;

final class PersonalOffsetListener implements AppBarLayout.OnOffsetChangedListener
{
	private final PersonalFragment fragment;

	private PersonalOffsetListener(final PersonalFragment fragment)
	{
		this.fragment = fragment;
	}

	public static AppBarLayout.OnOffsetChangedListener create(final PersonalFragment fragment)
	{
		return new PersonalOffsetListener(fragment);
	}

	@Override
	public void onOffsetChanged(final AppBarLayout layout, final int verticalOffset)
	{
		PersonalFragment.onAppBarOffsetChanged(fragment, layout, verticalOffset);
	}
}
