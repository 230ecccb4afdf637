package com.garvinex.deer.personal.view;

/**
 * Implemented by views that show or hide a loading indicator.
 */
public interface LoadingStateView
{
	void setLoading(boolean enabled);
}
