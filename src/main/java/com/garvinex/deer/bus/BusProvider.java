/*
 * Keeps one Otto Bus for the whole process behind static calls; register and unregister drop any
 * exception the bus throws, while post lets exceptions propagate.
 */
package com.garvinex.deer.bus;

import com.squareup.otto.Bus;

public final class BusProvider {
    
    private static final Bus bus = new Bus();

    public static Bus getBus() {
        return bus;
    }

    public static void register(Object object) {
        try {
            bus.register(object);
        } catch (Exception e) {

        }
    }

    public static void unregister(Object object) {
        try {
            bus.unregister(object);
        } catch (Exception e) {

        }
    }

    public static void post(Object object) {
        bus.post(object);
    }

} // end of BusProvider
