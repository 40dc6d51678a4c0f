/*
 * Binds the tab strip and pager fields from the inflated view when constructed. This binding has
 * no parent binding, so it implements Unbinder directly.
 */
package de.rensavo.hsv.fragments.social;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rallalor.core.view.PagerSlidingTabStrip;

public class SocialMediaFragment_ViewBinding implements Unbinder {
  private SocialMediaFragment target;

  @UiThread
  public SocialMediaFragment_ViewBinding(SocialMediaFragment target, View source) {
    this.target = target;

    // Both lookups fail immediately if the layout lacks the id or the view has another type.
    target.mCompass = Utils.findRequiredViewAsType(source, R.id.compass, "field 'mCompass'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialMediaFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompass = null;
    target.mViewPager = null;
  }
}
