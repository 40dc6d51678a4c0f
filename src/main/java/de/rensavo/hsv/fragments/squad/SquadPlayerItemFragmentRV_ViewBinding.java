/*
 * Binds the fragment's RecyclerView from the inflated layout and clears it again on unbind().
 */
package de.rensavo.hsv.fragments.squad;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class SquadPlayerItemFragmentRV_ViewBinding implements Unbinder {
  private SquadPlayerItemFragmentRV target;

  @UiThread
  public SquadPlayerItemFragmentRV_ViewBinding(SquadPlayerItemFragmentRV target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if squad_listview is missing or not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.squad_listview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquadPlayerItemFragmentRV target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
