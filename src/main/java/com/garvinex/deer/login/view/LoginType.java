/*
 * Holds one constant, so any switch over it has a single case.
 */
package com.garvinex.deer.login.view;

/**
 * How ContributeDescriptionActivity reports an authorisation: Activity posts the result on the
 * bus.
 */
public enum LoginType {
    Activity
}
