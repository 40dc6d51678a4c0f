/*
 * Connects HSVSelfieFragment's views and two click handlers through ButterKnife, and removes them
 * again on unbind.
 */
package de.rensavo.hsv.fragments.anchor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class HSVSelfieFragment_ViewBinding implements Unbinder {
  private HSVSelfieFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View selfieTriangleView;

  private View kopiMomentTriangleView;

  @UiThread
  public HSVSelfieFragment_ViewBinding(final HSVSelfieFragment target, View source) {
    this.target = target;

    target.anchorComponentTitle = Utils.findRequiredViewAsType(source, R.id.anchorComponentTitle, "field 'anchorComponentTitle'", TextView.class);
    target.anchorComponentText = Utils.findRequiredViewAsType(source, R.id.anchorComponentText, "field 'anchorComponentText'", TextView.class);
    target.anchorOkButton = Utils.findRequiredViewAsType(source, R.id.anchorOkButton, "field 'anchorOkButton'", AppCompatButton.class);
    target.onBoardingView = Utils.findRequiredViewAsType(source, R.id.onBoardingView, "field 'onBoardingView'", ViewGroup.class);
    // The field is a plain View, so it is looked up without a type check, unlike the views above
    // it.
    target.hsvSelfieContentContainer = Utils.findRequiredView(source, R.id.hsvSelfieContentContainer, "field 'hsvSelfieContentContainer'");
    View view;
    view = Utils.findRequiredView(source, R.id.selfieTriangle, "method 'onSelfieTriangleClicked'");
    selfieTriangleView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap
    // starts the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelfieTriangleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.kopiMomentTriangle, "method 'onKopiMomentTriangleClicked'");
    kopiMomentTriangleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKopiMomentTriangleClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HSVSelfieFragment target = this.target;
    // Unbinding twice throws instead of failing later with a null view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchorComponentTitle = null;
    target.anchorComponentText = null;
    target.anchorOkButton = null;
    target.onBoardingView = null;
    target.hsvSelfieContentContainer = null;

    // Removing the listeners stops the views from keeping this binding, and through it the
    // fragment, reachable.
    selfieTriangleView.setOnClickListener(null);
    selfieTriangleView = null;
    kopiMomentTriangleView.setOnClickListener(null);
    kopiMomentTriangleView = null;
  }
}
