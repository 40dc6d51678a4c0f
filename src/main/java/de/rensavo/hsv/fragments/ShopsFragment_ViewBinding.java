/*
 * Assigns the tab strip and view pager of a ShopsFragment from its inflated view, and unbind sets
 * both fields to null again. A missing or mistyped view throws during lookup, and a second unbind
 * throws IllegalStateException because the target is already cleared.
 */
package de.rensavo.hsv.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rallalor.core.view.PagerSlidingTabStrip;

public class ShopsFragment_ViewBinding implements Unbinder {
  private ShopsFragment target;

  @UiThread
  public ShopsFragment_ViewBinding(ShopsFragment target, View source) {
    this.target = target;

    target.mCompass = Utils.findRequiredViewAsType(source, R.id.compass, "field 'mCompass'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompass = null;
    target.mViewPager = null;
  }
}
