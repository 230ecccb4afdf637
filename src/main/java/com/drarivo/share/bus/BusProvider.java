/*
 * Holds one process-wide Otto Bus and wraps register and unregister so that any exception either
 * call throws is discarded.
 */
package com.drarivo.share.bus;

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
}
