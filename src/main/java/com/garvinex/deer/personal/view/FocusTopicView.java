package com.garvinex.deer.personal.view;

import com.garvinex.deer.base.ListView;

/**
 * List view for followed topics, adding refresh spinner and empty-state toggles.
 */
public interface FocusTopicView extends ListView
{
	void setRefreshing(boolean refreshing);

	void setEmptyState(boolean empty);
}
