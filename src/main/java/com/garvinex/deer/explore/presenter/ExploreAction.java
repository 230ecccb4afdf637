/*
 * Actions replayed through handleAction; LIKE is the only one.
 */
package com.garvinex.deer.explore.presenter;

public enum ExploreAction {
    LIKE;
}
