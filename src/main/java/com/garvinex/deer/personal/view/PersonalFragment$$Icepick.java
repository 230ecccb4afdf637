package com.garvinex.deer.personal.view;

import android.os.Bundle;

/**
 * Saves and restores currentTabPosition under the key "mCurPosition". Changing the key loses
 * positions that were saved before.
 */
public class PersonalFragment$$Icepick<T extends com.garvinex.deer.personal.view.PersonalFragment> extends c.d_2<T> {
  private static final c.c_2 bundler = new c.c_2("com.garvinex.deer.personal.view.PersonalFragment$$Icepick.");

  @Override
  public void restore(T target, Bundle state) {
    // A null bundle leaves the field at its current value.
    if (state == null) return;
    target.currentTabPosition = bundler.a(state, "mCurPosition");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    bundler.a(state, "mCurPosition", target.currentTabPosition);
  }
}
