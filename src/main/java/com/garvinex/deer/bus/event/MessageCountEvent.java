/*
 * Event that carries the new unread count.
 */
package com.garvinex.deer.bus.event;

/**
 * Posted when the unread message count changes; the count is also kept in LoginSettings.
 */
public class MessageCountEvent {

    /**
     * Boxed, so it may be null.
     */
    public final Integer count;

    public MessageCountEvent(Integer count) {
        this.count = count;
    }
}
