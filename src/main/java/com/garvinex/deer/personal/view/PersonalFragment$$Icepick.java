/*
 * Writes PersonalFragment's currentTabPosition into a Bundle and reads it back, using Icepick's
 * helper under the key mCurPosition. On restore, a null bundle leaves the field unchanged, so a
 * fresh start keeps its default of -1.
 */
package com.garvinex.deer.personal.view;

import android.os.Bundle;

import icepick.Injector.Helper;
import icepick.Injector.Object;

public class PersonalFragment$$Icepick<T extends com.garvinex.deer.personal.view.PersonalFragment> extends Object<T> {
  private static final Helper bundler = new Helper("com.garvinex.deer.personal.view.PersonalFragment$$Icepick.");

  @Override
  public void restore(T target, Bundle state) {
    if (state == null) return;
    target.currentTabPosition = bundler.getInt(state, "mCurPosition");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    bundler.putInt(state, "mCurPosition", target.currentTabPosition);
  }
}
