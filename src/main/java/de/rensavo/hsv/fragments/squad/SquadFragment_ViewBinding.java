/*
 * Binds SquadFragment's five views from the inflated layout and routes clicks on the failure
 * message layout to reload(); unbind() clears each of these fields and detaches the click
 * listener.
 */
package de.rensavo.hsv.fragments.squad;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.PlayerIndicator;
import de.rallalor.core.view.PagerSlidingTabStrip;

public class SquadFragment_ViewBinding implements Unbinder {
  private SquadFragment target;

  private View loadingFailedLayoutView;

  @UiThread
  public SquadFragment_ViewBinding(final SquadFragment target, View source) {
    this.target = target;

    View view;
    target.compass = Utils.findRequiredViewAsType(source, R.id.squad_compass, "field 'compass'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.squad_view_pager, "field 'viewPager'", ViewPager.class);
    target.mPlayerIndicator = Utils.findRequiredViewAsType(source, R.id.player_indicator, "field 'mPlayerIndicator'", PlayerIndicator.class);
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'mLoadingProgressBar'");
    // One view serves as both the field and the click target, and it is also stored in
    // loadingFailedLayoutView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.messageToUserLayout, "field 'mLoadingFailedLayout' and method 'reload'");
    target.mLoadingFailedLayout = view;
    loadingFailedLayoutView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a burst
    // of taps triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SquadFragment target = this.target;
    // A second unbind call fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compass = null;
    target.viewPager = null;
    target.mPlayerIndicator = null;
    target.mLoadingProgressBar = null;
    target.mLoadingFailedLayout = null;

    // Detaching the listener drops this binding's reference to the fragment held by the anonymous
    // click handler.
    loadingFailedLayoutView.setOnClickListener(null);
    loadingFailedLayoutView = null;
  }
}
