/*
 * Saves and restores the match and connected fields of ActivityStreamFragmentArguments. match is
 * stored as a Serializable and connected as a boxed Boolean.
 */
package de.rensavo.hsv.models.fragmentArgs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ActivityStreamFragmentArguments$$Icepick<T extends ActivityStreamFragmentArguments> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.rensavo.hsv.models.fragmentArgs.ActivityStreamFragmentArguments$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.match = H.getSerializable(state, "match");
    // The boxed accessor matches the Boolean field, which unlike a boolean can be null.
    target.connected = H.getBoxedBoolean(state, "connected");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "match", target.match);
    H.putBoxedBoolean(state, "connected", target.connected);
  }
}
