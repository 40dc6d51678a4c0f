/*
 * Connects a SelfieFiltersContainer to its child views: the constructor looks up the pager and the
 * dot indicator by id and stores them in the target's fields, and unbind sets both back to null.
 */
package de.rensavo.hsv.views.selfie;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.DotPagerIndicator;

public class SelfieFiltersContainer_ViewBinding implements Unbinder {
  private SelfieFiltersContainer target;

  @UiThread
  public SelfieFiltersContainer_ViewBinding(SelfieFiltersContainer target, View source) {
    this.target = target;

    // These are required lookups: a missing view, or one of the wrong type, fails here with an
    // exception that names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.selfieFilterPager, "field 'viewPager'", ViewPager.class);
    target.pagingIndicator = Utils.findRequiredViewAsType(source, R.id.selfieFilterIndicator, "field 'pagingIndicator'", DotPagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfieFiltersContainer target = this.target;
    // Bindings can be cleared only once, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagingIndicator = null;
  }
}
