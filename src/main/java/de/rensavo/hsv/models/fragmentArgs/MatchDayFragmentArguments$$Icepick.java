/*
 * Copies match, the single @State field of MatchDayFragmentArguments, between the holder and a
 * Bundle as a Serializable keyed "match".
 */
package de.rensavo.hsv.models.fragmentArgs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MatchDayFragmentArguments$$Icepick<T extends MatchDayFragmentArguments> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.rensavo.hsv.models.fragmentArgs.MatchDayFragmentArguments$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // When there is no bundle, the method returns before reading match or calling super.restore.
    if (state == null) return;
    target.match = H.getSerializable(state, "match");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "match", target.match);
  }
}
