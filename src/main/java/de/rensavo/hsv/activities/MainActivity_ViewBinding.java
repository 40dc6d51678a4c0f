/*
 * Looks up the main screen's views in a source view hierarchy and stores them into eight fields of
 * a MainActivity, then clears those same fields when unbind is called. The constructor fills every
 * field in one pass, so the layout holding all the listed ids must already be in place when it
 * runs.
 */
package de.rensavo.hsv.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.AdBannerView;
import de.rensavo.hsv.views.BottomNavigationMenu;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // A required lookup throws an IllegalStateException naming the quoted field when the id is
    // absent, and the typed variant also throws when the view is not of the given class, so a
    // layout change shows up at bind time.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mBannerView'", AdBannerView.class);
    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.bannerLayout, "field 'mBannerLayout'", ViewGroup.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.main_activity_content_container, "field 'contentContainer'", ViewGroup.class);
    target.mMarginView = Utils.findRequiredView(source, R.id.marginView, "field 'mMarginView'");
    target.mBottomMarginView = Utils.findRequiredView(source, R.id.bottomMarginView, "field 'mBottomMarginView'");
    target.mBottomNavigationMenu = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_menu, "field 'mBottomNavigationMenu'", BottomNavigationMenu.class);
    target.mMainActivityFragmentContainer = Utils.findRequiredViewAsType(source, R.id.main_activity_fragment_container, "field 'mMainActivityFragmentContainer'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the check above also catches a call made after a
    // failed earlier unbind.
    this.target = null;

    target.mBannerView = null;
    target.mBannerLayout = null;
    target.contentContainer = null;
    target.mMarginView = null;
    target.mBottomMarginView = null;
    target.mBottomNavigationMenu = null;
    target.mMainActivityFragmentContainer = null;
    target.mToolbar = null;
  }
}
