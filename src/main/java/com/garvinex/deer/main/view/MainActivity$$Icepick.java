package com.garvinex.deer.main.view;

import android.os.Bundle;

import icepick.Injector.Helper;
import icepick.Injector.Object;

public class MainActivity$$Icepick<T extends com.garvinex.deer.main.view.MainActivity> extends Object<T> {
  private static final Helper BUNDLER = new Helper("com.garvinex.deer.main.view.MainActivity$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mLastSelectedPos = BUNDLER.getInt(state, "mLastSelectedPos");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    BUNDLER.putInt(state, "mLastSelectedPos", target.mLastSelectedPos);
  }
}
