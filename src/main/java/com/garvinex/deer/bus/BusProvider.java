package com.garvinex.deer.bus;

import com.squareup.a.b_2;

/**
 * One static bus for the whole process. register and unregister swallow every exception; post lets
 * exceptions through.
 */
public final class BusProvider {
    
    private static final b_2 bus = new b_2();

    public static b_2 getBus() {
        return bus;
    }

    public static void register(Object object) {
        try {
            bus.a(object);
        } catch (Exception e) {

        }
    }

    public static void unregister(Object object) {
        try {
            bus.b(object);
        } catch (Exception e) {

        }
    }

    public static void post(Object object) {
        bus.c(object);
    }

} // end of BusProvider
