package com.garvinex.deer.personal.view;

import android.support.design.widget.TabLayout;

class PersonalTabListener implements TabLayout.OnTabSelectedListener
{
	final PersonalFragment fragment;

	PersonalTabListener(PersonalFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab)
	{
		// Only this callback acts, passing tab.getPosition() to selectTab; the other two ignore events.
		PersonalFragment.selectTab(fragment, tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab)
	{
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab)
	{
	}
}
