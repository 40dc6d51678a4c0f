/*
 * Copies the match field of a StandingsFragmentArguments into an Android Bundle on save and back
 * out on restore, as a Serializable under the key "match" handled by the helper H. The superclass
 * injector handles inherited state: save runs it first, and restore runs it last. A null bundle on
 * restore returns early and leaves the target untouched.
 */
package de.rensavo.hsv.models.fragmentArgs;

import android.os.Bundle;

import de.rallalor.core.api.models.network.Match;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class StandingsFragmentArguments$$Icepick<T extends StandingsFragmentArguments> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.rensavo.hsv.models.fragmentArgs.StandingsFragmentArguments$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.match = (Match) H.getSerializable(state, "match");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "match", target.match);
  }
}
