package com.garvinex.deer.base.activity;

import android.os.Bundle;

import icepick.Injector.Helper;
import icepick.Injector.Object;

// What Icepick's processor generates for @State int mLastSelectedPos (the app's own are in the source).
public class BaseActivityTest$HookActivity$$Icepick<T extends BaseActivityTest.HookActivity> extends Object<T> {
  private static final Helper H = new Helper("com.garvinex.deer.base.activity.BaseActivityTest$HookActivity$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    BaseActivityTest.calls.add("restoreIcepick");
    if (state == null) {
      return;
    }
    target.mLastSelectedPos = H.getInt(state, "mLastSelectedPos");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "mLastSelectedPos", target.mLastSelectedPos);
  }
}
