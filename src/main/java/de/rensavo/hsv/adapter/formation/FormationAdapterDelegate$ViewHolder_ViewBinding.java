/*
 * Binds the formation view of a formation row holder and nulls it on unbind, throwing if unbind is
 * called a second time.
 */
package de.rensavo.hsv.adapter.formation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.lineUp.FormationView;

public class FormationAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private FormationAdapterDelegate.ViewHolder target;

  @UiThread
  public FormationAdapterDelegate$ViewHolder_ViewBinding(
      FormationAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming formationView if the inflated row has no FormationView with this
    // id.
    target.formationView = Utils.findRequiredViewAsType(source, R.id.formation_view, "field 'formationView'", FormationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormationAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formationView = null;
  }
}
