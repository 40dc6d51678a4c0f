/*
 * Fills the fragment's view fields from the inflated layout and clears them on unbind. The banner
 * view is required, and a missing one fails with a message naming the field. The progress bar and
 * message layout may be absent and then stay null.
 */
package de.rensavo.hsv.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.AdBannerView;

public class HsvViewPagerFragment_ViewBinding implements Unbinder {
  private HsvViewPagerFragment target;

  @UiThread
  public HsvViewPagerFragment_ViewBinding(HsvViewPagerFragment target, View source) {
    this.target = target;

    target.mPresenterBannerView = Utils.findRequiredViewAsType(source, R.id.presenterBannerView, "field 'mPresenterBannerView'", AdBannerView.class);
    target.mLoadingProgressBar = source.findViewById(R.id.loadingProgressBar);
    target.mLoadingFailedLayout = source.findViewById(R.id.messageToUserLayout);
  }

  @Override
  @CallSuper
  public void unbind() {
    HsvViewPagerFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPresenterBannerView = null;
    target.mLoadingProgressBar = null;
    target.mLoadingFailedLayout = null;
  }
}
