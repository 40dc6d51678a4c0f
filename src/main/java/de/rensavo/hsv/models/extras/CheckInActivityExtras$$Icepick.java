/*
 * Copies the two @State fields of CheckInActivityExtras, match and handleIgnore, into and out of a
 * Bundle for Icepick, under the keys "match" and "handleIgnore".
 */
package de.rensavo.hsv.models.extras;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CheckInActivityExtras$$Icepick<T extends CheckInActivityExtras> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.rensavo.hsv.models.extras.CheckInActivityExtras$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // When there is no bundle the target keeps its current values, so handleIgnore stays at its
    // declared true.
    if (state == null) return;
    target.match = H.getSerializable(state, "match");
    target.handleIgnore = H.getBoolean(state, "handleIgnore");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "match", target.match);
    H.putBoolean(state, "handleIgnore", target.handleIgnore);
  }
}
