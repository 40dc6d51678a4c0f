/*
 * Finds the two views of BottomNavigationMenu by id and stores them in its fields, throwing when
 * either is missing or of another type; unbind clears both fields again. ButterKnife.bind in the
 * menu's constructor uses this class.
 */
package de.rensavo.hsv.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galvimex.andhambourg.R;

public class BottomNavigationMenu_ViewBinding implements Unbinder {
  private BottomNavigationMenu target;

  @UiThread
  public BottomNavigationMenu_ViewBinding(BottomNavigationMenu target, View source) {
    this.target = target;

    target.mBottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'mBottomNavigationBar'", BottomNavigationBar.class);
    target.mMenuPanel = Utils.findRequiredViewAsType(source, R.id.menuPanel, "field 'mMenuPanel'", MenuPanel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomNavigationMenu target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigationBar = null;
    target.mMenuPanel = null;
  }
}
