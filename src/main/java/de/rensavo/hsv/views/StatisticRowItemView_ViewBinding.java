/*
 * Looks up the title and the two value TextViews of a StatisticRowItemView by id under a root view
 * and writes them into its fields; unbind nulls them and refuses a second call. Every lookup is
 * required, so a layout missing any of the three ids, or holding a non-TextView under one, makes
 * construction throw.
 */
package de.rensavo.hsv.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class StatisticRowItemView_ViewBinding implements Unbinder {
  private StatisticRowItemView target;

  @UiThread
  public StatisticRowItemView_ViewBinding(StatisticRowItemView target, View source) {
    this.target = target;

    target.homeValueTextView = Utils.findRequiredViewAsType(source, R.id.statistics_home_value, "field 'homeValueTextView'", TextView.class);
    target.awayValueTextView = Utils.findRequiredViewAsType(source, R.id.statistics_away_value, "field 'awayValueTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.statistics_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticRowItemView target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeValueTextView = null;
    target.awayValueTextView = null;
    target.titleTextView = null;
  }
}
