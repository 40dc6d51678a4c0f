/*
 * Assigns the progress bar and web view of a RadioWebFragment from its inflated view, and fails if
 * either id is missing or has another type. unbind sets both fields back to null.
 */
package de.rensavo.hsv.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class RadioWebFragment_ViewBinding implements Unbinder {
  private RadioWebFragment target;

  @UiThread
  public RadioWebFragment_ViewBinding(RadioWebFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.netradio_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.netradio_webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioWebFragment target = this.target;
    // The target is nulled first, so a second call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
  }
}
