/*
 * Binds and releases the two text views of SquadPlayerPairDataItemView. The constructor finds both
 * required views in source and assigns them to target's fields, and unbind clears them exactly
 * once.
 */
package de.rensavo.hsv.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class SquadPlayerPairDataItemView_ViewBinding implements Unbinder {
  private SquadPlayerPairDataItemView target;

  @UiThread
  public SquadPlayerPairDataItemView_ViewBinding(SquadPlayerPairDataItemView target, View source) {
    this.target = target;

    // Fails when the view is absent or of another type; the quoted string names the field in that
    // error.
    target.title = Utils.findRequiredViewAsType(source, R.id.squad_key_textview, "field 'title'", TextView.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.squad_value_textview, "field 'data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquadPlayerPairDataItemView target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.data = null;
  }
}
