/*
 * Saves and restores the match and team fields of FormationFragmentArguments as Serializable
 * values under the keys "match" and "team". fromFragment reads these same keys back out of a
 * fragment's arguments.
 */
package de.rensavo.hsv.models.fragmentArgs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FormationFragmentArguments$$Icepick<T extends FormationFragmentArguments> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.rensavo.hsv.models.fragmentArgs.FormationFragmentArguments$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // fromFragment depends on this early return: a fragment without arguments yields a holder
    // whose match and team stay null.
    if (state == null) return;
    target.match = H.getSerializable(state, "match");
    target.team = H.getSerializable(state, "team");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "match", target.match);
    H.putSerializable(state, "team", target.team);
  }
}
