/*
 * Connects the ad banner card's fields to the views of its layout after the base card's bindings,
 * and on unbind clears them before the base bindings are cleared.
 */
package de.rensavo.hsv.views.activityStream;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.AdBannerView;

public class AdBannerMatchDayItemView_ViewBinding extends AbstractActivityItemView_ViewBinding {
    private AdBannerMatchDayItemView target;

    @UiThread
    public AdBannerMatchDayItemView_ViewBinding(AdBannerMatchDayItemView target, View source) {
      super(target, source);

      this.target = target;

      // Throws when the layout lacks this view, so the banner must be present.
      target.activityItemAdBannerView = Utils.findRequiredViewAsType(source, R.id.activityAdBannerItemView, "field 'activityItemAdBannerView'", AdBannerView.class);
      // Yields null when the layout has no such view, which the card checks before hiding it.
      target.container = Utils.findOptionalViewAsType(source, R.id.activityAdBannerContainer, "field 'container'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
      AdBannerMatchDayItemView target = this.target;
      // A second unbind throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      this.target = null;

      target.activityItemAdBannerView = null;
      target.container = null;

      super.unbind();
    }
}
