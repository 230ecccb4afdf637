/*
 * Lists the four actions a user can take on a topic, with no behavior attached.
 */
package com.garvinex.deer.topiccontent.presenter;

public enum TopicAction {
    LIKE, FOLLOW, PUBLISH, REPORT
}
