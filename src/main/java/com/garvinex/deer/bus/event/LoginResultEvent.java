/*
 * Event that carries a login's result Bundle.
 */
package com.garvinex.deer.bus.event;

import android.os.Bundle;

/**
 * The result of a login: extra_result_code and the extras the login screen returned.
 */
public class LoginResultEvent {

    /**
     * Held as passed, not copied, so later changes the sender makes to the Bundle show here.
     */
    public final Bundle result;

    public LoginResultEvent(Bundle result) {
        this.result = result;
    }
}
