/*
 * Connects a SettingsFragment to its inflated layout. The constructor looks up each view by id,
 * casts it to the field's type and assigns it, then attaches a debouncing click listener that
 * calls onShowTestNotificationButtonClick on the test-notification button. unbind reverses this by
 * clearing the target reference, every view field and the button's listener. A missing view or
 * wrong type makes the lookup throw with the field or method named in the message, and calling
 * unbind twice throws IllegalStateException.
 */
package de.rensavo.hsv.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View showTestNotificationButton;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    target.goalSwitch = Utils.findRequiredViewAsType(source, R.id.goal_switch, "field 'goalSwitch'", SwitchCompat.class);
    target.gamesSwitch = Utils.findRequiredViewAsType(source, R.id.games_switch, "field 'gamesSwitch'", SwitchCompat.class);
    target.newsSwitch = Utils.findRequiredViewAsType(source, R.id.news_switch, "field 'newsSwitch'", SwitchCompat.class);
    target.matchdaySwitch = Utils.findRequiredViewAsType(source, R.id.matchday_switch, "field 'matchdaySwitch'", SwitchCompat.class);
    target.stagingApiSwitch = Utils.findRequiredViewAsType(source, R.id.staging_api_switch, "field 'stagingApiSwitch'", SwitchCompat.class);
    target.netRadioTestSwitch = Utils.findRequiredViewAsType(source, R.id.netradio_test_switch, "field 'netRadioTestSwitch'", SwitchCompat.class);
    target.matchdayAccessSwitch = Utils.findRequiredViewAsType(source, R.id.matchday_access_switch, "field 'matchdayAccessSwitch'", SwitchCompat.class);
    target.cookieSelection = Utils.findRequiredViewAsType(source, R.id.text_cookie_selection, "field 'cookieSelection'", TextView.class);
    target.buttonLicence = Utils.findRequiredViewAsType(source, R.id.settings_licence_button, "field 'buttonLicence'", TextView.class);
    // spinnerBox is typed as a plain View, so the untyped lookup is used and no cast is checked.
    target.spinnerBox = Utils.findRequiredView(source, R.id.matchdaySelectionSpinnerBox, "field 'spinnerBox'");
    target.spinnerMatchdayGame = Utils.findRequiredViewAsType(source, R.id.spinner_matchday_game, "field 'spinnerMatchdayGame'", Spinner.class);
    target.resetPolls = Utils.findRequiredViewAsType(source, R.id.polls_reset_button, "field 'resetPolls'", Button.class);
    target.skipSplashScreenSwitch = Utils.findRequiredViewAsType(source, R.id.skip_splash_screen_switch, "field 'skipSplashScreenSwitch'", SwitchCompat.class);
    target.trackingIndicatorSwitch = Utils.findRequiredViewAsType(source, R.id.tracking_indicator_switch, "field 'trackingIndicatorSwitch'", SwitchCompat.class);
    target.livePresenterSwitch = Utils.findRequiredViewAsType(source, R.id.live_presenter_switch, "field 'livePresenterSwitch'", SwitchCompat.class);
    target.mCurentAppVersion = Utils.findRequiredViewAsType(source, R.id.currentAppVersion, "field 'mCurentAppVersion'", TextView.class);
    // The description names the method, so a missing button is reported against
    // onShowTestNotificationButtonClick.
    showTestNotificationButton = Utils.findRequiredView(source, R.id.show_test_notification_button, "method 'onShowTestNotificationButtonClick'");
    // The debouncing listener ignores further clicks until the main thread has processed the first
    // one, so a rapid double tap shows one notification.
    showTestNotificationButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShowTestNotificationButtonClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a repeated call fails at the check
    // above instead of clearing again.
    this.target = null;

    target.goalSwitch = null;
    target.gamesSwitch = null;
    target.newsSwitch = null;
    target.matchdaySwitch = null;
    target.stagingApiSwitch = null;
    target.netRadioTestSwitch = null;
    target.matchdayAccessSwitch = null;
    target.cookieSelection = null;
    target.buttonLicence = null;
    target.spinnerBox = null;
    target.spinnerMatchdayGame = null;
    target.resetPolls = null;
    target.skipSplashScreenSwitch = null;
    target.trackingIndicatorSwitch = null;
    target.livePresenterSwitch = null;
    target.mCurentAppVersion = null;

    // Removing the listener drops the button's hold on the anonymous class that references the
    // fragment.
    showTestNotificationButton.setOnClickListener(null);
    showTestNotificationButton = null;
  }
}
