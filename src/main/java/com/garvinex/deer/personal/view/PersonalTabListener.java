package com.garvinex.deer.personal.view;

import android.support.design.widget.bd;
import android.support.design.widget.bh;

class PersonalTabListener implements bd
{
	final PersonalFragment fragment;

	PersonalTabListener(PersonalFragment p1)
	{
		fragment = p1;
	}

	@Override
	public void a(bh p1)
	{
		// Only this callback acts, passing p1.c() to selectTab; the other two ignore events.
		fragment.selectTab(p1.c());
	}

	@Override
	public void b(bh p1)
	{
	}

	@Override
	public void c(bh p1)
	{
	}
}
