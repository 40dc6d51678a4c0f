/*
 * Binds CheckInFragment's three check-in images and routes clicks on the cancel view to
 * closeCheckInFragment. unbind sets those fields to null and detaches the listener. This binding
 * has no parent binding, so there is no super call on either side.
 */
package de.rensavo.hsv.fragments.live;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class CheckInFragment_ViewBinding implements Unbinder {
  private CheckInFragment target;

  private View closeView;

  @UiThread
  public CheckInFragment_ViewBinding(final CheckInFragment target, View source) {
    this.target = target;

    target.mCheckInHome = Utils.findRequiredViewAsType(source, R.id.checkin_home, "field 'mCheckInHome'", ImageView.class);
    target.mCheckInOnTheGo = Utils.findRequiredViewAsType(source, R.id.checkin_on_the_go, "field 'mCheckInOnTheGo'", ImageView.class);
    target.mCheckInStadium = Utils.findRequiredViewAsType(source, R.id.checkin_stadium, "field 'mCheckInStadium'", ImageView.class);
    // The cancel view is looked up only for its click, so it is kept in closeView for unbind and
    // never assigned to the fragment.
    View view = Utils.findRequiredView(source, R.id.checkin_abbrechen, "method 'closeCheckInFragment'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeCheckInFragment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckInHome = null;
    target.mCheckInOnTheGo = null;
    target.mCheckInStadium = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
