/*
 * Sets MenuPanel's dimming layer, sliding panel and RecyclerView from a source view on
 * construction, and sets all three back to null on unbind.
 */
package de.rensavo.hsv.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class MenuPanel_ViewBinding implements Unbinder {
  private MenuPanel target;

  @UiThread
  public MenuPanel_ViewBinding(MenuPanel target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing, it fails here and the quoted field name
    // appears in the error.
    target.mMenuDimmingLayer = Utils.findRequiredView(source, R.id.menuDimmingLayer, "field 'mMenuDimmingLayer'");
    target.mMenuSlidingPanel = Utils.findRequiredView(source, R.id.menuSlidingPanel, "field 'mMenuSlidingPanel'");
    // The RecyclerView lookup also checks that the found view is a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.menuPanelRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuPanel target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuDimmingLayer = null;
    target.mMenuSlidingPanel = null;
    target.mRecyclerView = null;
  }
}
