package com.drarivo.share.a;

import com.squareup.a.b_2;

public final class BusProvider {

  private static final b_2 bus = new b_2();

  public static b_2 getBus() {
    // Any exception from the bus is swallowed, so callers never see registration errors.
    return bus;
  }

  public static void register(Object obj) {
    try {
      bus.a(obj);
    } catch (Exception e) {
    }

  }

  public static void unregister(Object obj) {
    try {
      bus.b(obj);
    } catch (Exception e) {
    }

  }
}
