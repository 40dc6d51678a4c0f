/*
 * Connects the anchor layout's views to AnchorFragment's fields through ButterKnife, and nulls
 * them again on unbind.
 */
package de.rensavo.hsv.fragments.anchor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.AdBannerView;

/**
 * Each instance binds one fragment and may be unbound only once.
 */
public class AnchorFragment_ViewBinding implements Unbinder {
  private AnchorFragment target;

  @UiThread
  public AnchorFragment_ViewBinding(AnchorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated layout or the view has
    // a different type. A layout without any one of these seven views therefore fails at bind
    // time.
    target.anchorTabLayout = Utils.findRequiredViewAsType(source, R.id.anchorTabLayout, "field 'anchorTabLayout'", TabLayout.class);
    target.anchorViewPager = Utils.findRequiredViewAsType(source, R.id.anchorViewPager, "field 'anchorViewPager'", ViewPager.class);
    target.anchorOverlayContainer = Utils.findRequiredViewAsType(source, R.id.anchorOverlayContainer, "field 'anchorOverlayContainer'", FrameLayout.class);
    target.anchorComponentTitle = Utils.findRequiredViewAsType(source, R.id.anchorComponentTitle, "field 'anchorComponentTitle'", TextView.class);
    target.anchorComponentText = Utils.findRequiredViewAsType(source, R.id.anchorComponentText, "field 'anchorComponentText'", TextView.class);
    target.anchorOkButton = Utils.findRequiredViewAsType(source, R.id.anchorOkButton, "field 'anchorOkButton'", AppCompatButton.class);
    target.headerBannerView = Utils.findRequiredViewAsType(source, R.id.headerBanner, "field 'headerBannerView'", AdBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorFragment target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.anchorTabLayout = null;
    target.anchorViewPager = null;
    target.anchorOverlayContainer = null;
    target.anchorComponentTitle = null;
    target.anchorComponentText = null;
    target.anchorOkButton = null;
    target.headerBannerView = null;
  }
}
