/*
 * Contract for the followed-topics list screen, adding loading and empty-state switches.
 */
package com.garvinex.deer.personal.view;

import com.garvinex.deer.base.ListView;

public interface FocusTopicView extends ListView
{
	void stopLoading(boolean stop);

	void setEmptyState(boolean empty);
}
