package com.garvinex.deer.personal.view;

/**
 * Implemented by the personal page's tabs, whose pull-to-refresh the page turns on and off.
 */
public interface LoadingStateView
{
	void setRefreshEnabled(boolean enabled);
}
