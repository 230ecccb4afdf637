package com.garvinex.deer.bus.event;

/**
 * Posted after LoginResultEvent when the login flow is over.
 */
public class LoginFinishedEvent {
}
