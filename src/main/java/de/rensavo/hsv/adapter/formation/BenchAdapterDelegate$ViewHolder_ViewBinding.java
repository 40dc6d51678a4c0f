/*
 * Binds the number and name text views of a bench row holder and clears them again on unbind.
 * Unbind may run only once, because a second call finds the target already nulled and throws.
 */
package de.rensavo.hsv.adapter.formation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class BenchAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private BenchAdapterDelegate.ViewHolder target;

  @UiThread
  public BenchAdapterDelegate$ViewHolder_ViewBinding(BenchAdapterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing from the row or is
    // not a TextView.
    target.number = Utils.findRequiredViewAsType(source, R.id.playerNumberTextView, "field 'number'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.playerNameTextView, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BenchAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.name = null;
  }
}
