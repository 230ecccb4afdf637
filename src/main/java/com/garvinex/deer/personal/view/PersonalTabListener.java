package com.garvinex.deer.personal.view;

import android.support.design.widget.TabLayout;

class PersonalTabListener implements TabLayout.OnTabSelectedListener
{
	final PersonalFragment fragment;

	PersonalTabListener(PersonalFragment p1)
	{
		fragment = p1;
	}

	@Override
	public void onTabSelected(TabLayout.Tab p1)
	{
		// Only this callback acts, passing p1.getPosition() to selectTab; the other two ignore events.
		PersonalFragment.access$3300(fragment, p1.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab p1)
	{
	}

	@Override
	public void onTabReselected(TabLayout.Tab p1)
	{
	}
}
