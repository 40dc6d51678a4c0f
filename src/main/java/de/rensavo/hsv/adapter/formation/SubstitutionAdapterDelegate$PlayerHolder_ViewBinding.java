/*
 * Binds the number, name and icon views inside one player half of a substitution row and clears
 * them on unbind. A second unbind throws because the target is already null.
 */
package de.rensavo.hsv.adapter.formation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class SubstitutionAdapterDelegate$PlayerHolder_ViewBinding implements Unbinder {
  private SubstitutionAdapterDelegate.PlayerHolder target;

  @UiThread
  public SubstitutionAdapterDelegate$PlayerHolder_ViewBinding(
      SubstitutionAdapterDelegate.PlayerHolder target, View source) {
    this.target = target;

    // source is the half-layout passed to PlayerHolder, not the whole row. The ids therefore
    // resolve within that half, even though both halves use the same ids.
    target.number = Utils.findRequiredViewAsType(source, R.id.playerNumberTextView, "field 'number'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.playerNameTextView, "field 'name'", TextView.class);
    // Throws an exception naming the icon field if the half has no ImageView with id subIcon.
    target.icon = Utils.findRequiredViewAsType(source, R.id.subIcon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubstitutionAdapterDelegate.PlayerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.name = null;
    target.icon = null;
  }
}
