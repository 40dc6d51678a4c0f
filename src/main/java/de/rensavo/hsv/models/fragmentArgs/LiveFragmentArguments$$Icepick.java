/*
 * Stores the one @State field of LiveFragmentArguments, match, in a Bundle as a Serializable and
 * reads it back under the same key.
 */
package de.rensavo.hsv.models.fragmentArgs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LiveFragmentArguments$$Icepick<T extends LiveFragmentArguments> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.rensavo.hsv.models.fragmentArgs.LiveFragmentArguments$$Icepick.", BUNDLERS);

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
