/*
 * Connects HSVTipFragment's web view, progress view and failure layout through ButterKnife. The
 * failure layout also gets a click handler that calls reload.
 */
package de.rensavo.hsv.fragments.anchor;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class HSVTipFragment_ViewBinding implements Unbinder {
  private HSVTipFragment target;

  /**
   * The same view as mLoadingFailedLayout, kept here so unbind can still remove its listener after
   * the field is nulled.
   */
  private View messageLayoutView;

  @UiThread
  public HSVTipFragment_ViewBinding(final HSVTipFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'mLoadingProgressBar'");
    // One lookup serves as both the field binding and the click target, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.messageToUserLayout, "field 'mLoadingFailedLayout' and method 'reload'");
    target.mLoadingFailedLayout = view;
    messageLayoutView = view;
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
    HSVTipFragment target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mLoadingProgressBar = null;
    target.mLoadingFailedLayout = null;

    messageLayoutView.setOnClickListener(null);
    messageLayoutView = null;
  }
}
