/*
 * Binds the base fragment's views from its root view. The banner is optional and may be null,
 * while the progress bar and failure layout are required, and a click on the failure layout calls
 * reloadData. unbind nulls these fields and detaches the click listener.
 */
package de.rensavo.hsv.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.AdBannerView;

public class AbstractViewModelFragmentWithPresenter_ViewBinding implements Unbinder {
  private AbstractViewModelFragmentWithPresenter target;

  private View messageToUserLayoutView;

  @UiThread
  public AbstractViewModelFragmentWithPresenter_ViewBinding(
      final AbstractViewModelFragmentWithPresenter target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType yields null when the layout has no banner view, matching the field's
    // Nullable annotation.
    target.mPresenterBannerView = Utils.findOptionalViewAsType(source, R.id.presenterBannerView, "field 'mPresenterBannerView'", AdBannerView.class);
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'mLoadingProgressBar'");
    view = Utils.findRequiredView(source, R.id.messageToUserLayout, "field 'mLoadingFailedLayout' and method 'reloadData'");
    target.mLoadingFailedLayout = view;
    messageToUserLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reloadData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractViewModelFragmentWithPresenter target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPresenterBannerView = null;
    target.mLoadingProgressBar = null;
    target.mLoadingFailedLayout = null;

    // Removing the listener stops the view from holding the anonymous listener, which refers to
    // the fragment.
    messageToUserLayoutView.setOnClickListener(null);
    messageToUserLayoutView = null;
  }
}
