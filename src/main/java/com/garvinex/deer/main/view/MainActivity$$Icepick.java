package com.garvinex.deer.main.view;

import android.os.Bundle;

import c.c_2;
import c.d_2;

public class MainActivity$$Icepick<T extends com.garvinex.deer.main.view.MainActivity> extends d_2<T> {
  private static final c_2 BUNDLER = new c_2("com.garvinex.deer.main.view.MainActivity$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mLastSelectedPos = BUNDLER.a(state, "mLastSelectedPos");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    BUNDLER.a(state, "mLastSelectedPos", target.mLastSelectedPos);
  }
}
