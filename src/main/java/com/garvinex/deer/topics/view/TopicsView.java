/*
 * View contract for the topic list, adding a refresh request to ListView.
 */
package com.garvinex.deer.topics.view;

import com.garvinex.deer.base.ListView;

public interface TopicsView extends ListView {
    void refreshView();
}
