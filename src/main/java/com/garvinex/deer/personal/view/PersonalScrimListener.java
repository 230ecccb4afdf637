package com.garvinex.deer.personal.view;

import android.support.design.widget.AppBarLayout;

import com.garvinex.deer.R;
import com.garvinex.deer.util.ReflectionUtils;

class PersonalScrimListener implements AppBarLayout.OnOffsetChangedListener
{
	final PersonalFragment fragment;

	PersonalScrimListener(PersonalFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
	{
		// Switch the collapsed title and back icon when the toolbar scrims appear or disappear
		boolean scrim = ReflectionUtils.getBooleanFieldValue(fragment.mCollapsingToolbarLayout, "mScrimsAreShown", false);
		// scrimsShown holds the last seen scrim state, so the work runs only when that state
		// flips, not on every offset change.
		if (fragment.scrimsShown != scrim)
		{
			fragment.scrimsShown = scrim;

			fragment.actionAnimator.animateAlpha(fragment.mUserNameCollapsedTv, fragment.scrimsShown);

			// The collapsed name updates even without an action bar; only the back icon needs one.
			if (fragment.actionBar != null)
			{
				if (fragment.scrimsShown)
				{
					fragment.actionBar.setHomeAsUpIndicator(R.drawable.title_back_black_selector);
				}
				else
				{
					fragment.actionBar.setHomeAsUpIndicator(R.drawable.title_back_selector);
				}
			}
		}
	}
}
