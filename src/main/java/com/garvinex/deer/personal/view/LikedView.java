/*
 * Contract for the liked-articles list screen, adding loading and empty-state switches.
 */
package com.garvinex.deer.personal.view;

import com.garvinex.deer.base.ListView;

public interface LikedView extends ListView
{
	void stopLoading(boolean stop);

	void setEmptyState(boolean empty);
}
