/*
 * Wires a SelfieFilterView to its child views and clears them again. The constructor looks up each
 * required view by id in the source, casts it to the field's type, and stores it on the target. It
 * also attaches a debounced click listener that forwards taps on the location badge to
 * onLocationViewClicked. unbind nulls every field and removes that listener, and it can run only
 * once.
 */
package de.rensavo.hsv.views.selfie;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class SelfieFilterView_ViewBinding implements Unbinder {
  private SelfieFilterView target;

  /**
   * Kept apart from the target's field so unbind can still detach the click listener after
   * clearing the target.
   */
  private View locationFilterTopRightView;

  /**
   * The required-view lookups fail at once with an exception naming the field when an id is
   * missing or has the wrong type, rather than leaving a null field.
   */
  @UiThread
  public SelfieFilterView_ViewBinding(final SelfieFilterView target, View source) {
    this.target = target;

    View view;
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
    target.imageLayer = Utils.findRequiredViewAsType(source, R.id.overlayImage, "field 'imageLayer'", ImageView.class);
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.locationFilterTopRight, "field 'locationFilterTopRight' and method 'onLocationViewClicked'");
    target.locationFilterTopRight = Utils.castView(view, R.id.locationFilterTopRight, "field 'locationFilterTopRight'", ViewGroup.class);
    locationFilterTopRightView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLocationViewClicked();
      }
    });
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distanceText, "field 'distanceText'", TextView.class);
    target.distanceImage = Utils.findRequiredViewAsType(source, R.id.distanceImage, "field 'distanceImage'", ImageView.class);
    target.scoreFilter = Utils.findRequiredViewAsType(source, R.id.scoreFilter, "field 'scoreFilter'", ViewGroup.class);
    target.homeTeamLogo = Utils.findRequiredViewAsType(source, R.id.homeTeamLogo, "field 'homeTeamLogo'", ImageView.class);
    target.awayTeamLogo = Utils.findRequiredViewAsType(source, R.id.awayTeamLogo, "field 'awayTeamLogo'", ImageView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.soreText, "field 'scoreText'", TextView.class);
    target.tournamentInfoText = Utils.findRequiredViewAsType(source, R.id.tournamentInfoText, "field 'tournamentInfoText'", TextView.class);
    target.clockFilterContainer = Utils.findRequiredViewAsType(source, R.id.clockFilterContainer, "field 'clockFilterContainer'", ViewGroup.class);
    target.secondsTextView = Utils.findRequiredViewAsType(source, R.id.splash_screen_clock_seconds, "field 'secondsTextView'", TextView.class);
    target.minutesTextView = Utils.findRequiredViewAsType(source, R.id.splash_screen_clock_minutes, "field 'minutesTextView'", TextView.class);
    target.hoursTextView = Utils.findRequiredViewAsType(source, R.id.splash_screen_clock_hours, "field 'hoursTextView'", TextView.class);
    target.daysTextView = Utils.findRequiredViewAsType(source, R.id.splash_screen_clock_days, "field 'daysTextView'", TextView.class);
    target.clockHeaderText = Utils.findRequiredViewAsType(source, R.id.clockHeaderText, "field 'clockHeaderText'", TextView.class);
    target.teaserGameContainer = Utils.findRequiredViewAsType(source, R.id.teaserGameContainer, "field 'teaserGameContainer'", ViewGroup.class);
    target.mHomeTeamImageView = Utils.findRequiredViewAsType(source, R.id.homeTeamImageView, "field 'mHomeTeamImageView'", ImageView.class);
    target.mAwayTeamImageView = Utils.findRequiredViewAsType(source, R.id.awayTeamImageView, "field 'mAwayTeamImageView'", ImageView.class);
    target.scoreTextView = Utils.findRequiredViewAsType(source, R.id.scoreTextView, "field 'scoreTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfieFilterView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;
    target.imageLayer = null;
    target.locationFilterTopRight = null;
    target.distanceText = null;
    target.distanceImage = null;
    target.scoreFilter = null;
    target.homeTeamLogo = null;
    target.awayTeamLogo = null;
    target.scoreText = null;
    target.tournamentInfoText = null;
    target.clockFilterContainer = null;
    target.secondsTextView = null;
    target.minutesTextView = null;
    target.hoursTextView = null;
    target.daysTextView = null;
    target.clockHeaderText = null;
    target.teaserGameContainer = null;
    target.mHomeTeamImageView = null;
    target.mAwayTeamImageView = null;
    target.scoreTextView = null;

    // Removing the listener drops the reference from the view back to the target through the
    // anonymous listener.
    locationFilterTopRightView.setOnClickListener(null);
    locationFilterTopRightView = null;
  }
}
