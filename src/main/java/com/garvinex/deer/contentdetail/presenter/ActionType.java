/*
 * Actions passed under the "extra_action" key of bundles and intents.
 */
package com.garvinex.deer.contentdetail.presenter;

public enum ActionType {
    LIKE, COMMENT, DELETE, UPDATE, PERSONAL
}
