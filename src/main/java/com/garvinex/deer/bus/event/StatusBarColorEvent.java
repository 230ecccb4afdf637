/*
 * Event object whose value is set after construction.
 */
package com.garvinex.deer.bus.event;

/**
 * Asks the main screen to set its status bar colour; value is a colour resource id.
 */
public class StatusBarColorEvent {

    /**
     * Public and mutable; it is 0 until assigned.
     */
    public int value;
}
