/*
 * Saves and restores match, the only @State field of LiveStatsFragmentArguments, as a Serializable
 * under the key "match".
 */
package de.rensavo.hsv.models.fragmentArgs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LiveStatsFragmentArguments$$Icepick<T extends LiveStatsFragmentArguments> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.rensavo.hsv.models.fragmentArgs.LiveStatsFragmentArguments$$Icepick.", BUNDLERS);

  /**
   * A null bundle leaves the target untouched. Otherwise match is read first and then
   * super.restore runs.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.match = H.getSerializable(state, "match");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "match", target.match);
  }
}
