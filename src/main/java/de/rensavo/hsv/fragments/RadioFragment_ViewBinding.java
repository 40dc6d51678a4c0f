/*
 * ButterKnife binding for RadioFragment. The constructor resolves all eight view fields as
 * required views, each failing if its id is missing, and checks seven of them against their
 * expected class. unbind nulls all eight fields and the stored fragment, so the fragment's views
 * must not be used afterwards, and a second unbind throws IllegalStateException.
 */
package de.rensavo.hsv.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.AdBannerView;
import de.rensavo.hsv.views.RadioControlButton;

public class RadioFragment_ViewBinding implements Unbinder {
  private RadioFragment fragment;

  @UiThread
  public RadioFragment_ViewBinding(RadioFragment fragment, View source) {
    // Kept so unbind can clear the fragment's fields.
    this.fragment = fragment;

    fragment.mNextGame = Utils.findRequiredViewAsType(source, R.id.netradio_next_game, "field 'mNextGame'", TextView.class);
    fragment.mTitle = Utils.findRequiredViewAsType(source, R.id.netradio_title, "field 'mTitle'", TextView.class);
    fragment.mErrorText = Utils.findRequiredViewAsType(source, R.id.netradio_error_text, "field 'mErrorText'", TextView.class);
    fragment.mProgressBar = Utils.findRequiredViewAsType(source, R.id.netradio_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    fragment.mContainer = Utils.findRequiredViewAsType(source, R.id.netradio_container_layout, "field 'mContainer'", ViewGroup.class);
    fragment.mRadioControl = Utils.findRequiredViewAsType(source, R.id.radioControl, "field 'mRadioControl'", RadioControlButton.class);
    fragment.mPresenterBannerView = Utils.findRequiredViewAsType(source, R.id.netradio_presenter_logo_ad, "field 'mPresenterBannerView'", AdBannerView.class);
    // Bound as a plain View, so its class is not checked.
    fragment.mNetradioPresenterText = Utils.findRequiredView(source, R.id.netradio_presenter_text, "field 'mNetradioPresenterText'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioFragment target = this.fragment;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Cleared first so a repeated unbind hits the null check above.
    this.fragment = null;

    target.mNextGame = null;
    target.mTitle = null;
    target.mErrorText = null;
    target.mProgressBar = null;
    target.mContainer = null;
    target.mRadioControl = null;
    target.mPresenterBannerView = null;
    target.mNetradioPresenterText = null;
  }
}
