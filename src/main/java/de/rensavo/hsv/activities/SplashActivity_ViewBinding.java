/*
 * Connects SplashActivity's view fields to the views in an inflated layout and later detaches
 * them. The constructor looks up each id under the given root view, checks its type where the
 * field needs one, and assigns it to the target. unbind clears every field and the target, and it
 * may succeed only once.
 */
package de.rensavo.hsv.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value means the bindings are already
     * cleared.
     */
    private SplashActivity target;

    /**
     * Must run on the UI thread. source is the root view that is searched for each id. A missing
     * id throws, and the error message uses the quoted field description.
     */
    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Fields declared as plain View are assigned without any type check.
        target.clockContainer = Utils.findRequiredView(source, R.id.splash_screen_clock_container, "field 'clockContainer'");
        target.presentedBySponsor = Utils.findRequiredView(source, R.id.presented_by_sponsor_layout, "field 'presentedBySponsor'");
        // findRequiredViewAsType also checks the view against the given class, so a layout whose
        // view at this id has another type fails here and not at a later cast.
        target.mSecondsTextView = Utils.findRequiredViewAsType(source, R.id.splash_screen_clock_seconds, "field 'mSecondsTextView'", TextView.class);
        target.mMinutesTextView = Utils.findRequiredViewAsType(source, R.id.splash_screen_clock_minutes, "field 'mMinutesTextView'", TextView.class);
        target.mHoursTextView = Utils.findRequiredViewAsType(source, R.id.splash_screen_clock_hours, "field 'mHoursTextView'", TextView.class);
        target.mDaysTextView = Utils.findRequiredViewAsType(source, R.id.splash_screen_clock_days, "field 'mDaysTextView'", TextView.class);
        target.mSecondsTitleTextView = Utils.findRequiredViewAsType(source, R.id.splash_screen_clock_seconds_title, "field 'mSecondsTitleTextView'", TextView.class);
        target.mMinutesTitleTextView = Utils.findRequiredViewAsType(source, R.id.splash_screen_clock_minutes_title, "field 'mMinutesTitleTextView'", TextView.class);
        target.mHoursTitleTextView = Utils.findRequiredViewAsType(source, R.id.splash_screen_clock_hours_title, "field 'mHoursTitleTextView'", TextView.class);
        target.mDaysTitleTextView = Utils.findRequiredViewAsType(source, R.id.splash_screen_clock_days_title, "field 'mDaysTitleTextView'", TextView.class);
        target.mSplashImage = Utils.findRequiredViewAsType(source, R.id.main_splash_image, "field 'mSplashImage'", ImageView.class);
        target.mHomeTeamLogoImage = Utils.findRequiredViewAsType(source, R.id.homeTeamLogo, "field 'mHomeTeamLogoImage'", ImageView.class);
        target.mAwayTeamLogoImage = Utils.findRequiredViewAsType(source, R.id.awayTeamLogo, "field 'mAwayTeamLogoImage'", ImageView.class);
        target.mCountdownAndShadowContainer = Utils.findRequiredView(source, R.id.countdownAndShadowContainer, "field 'mCountdownAndShadowContainer'");
        target.mClockDaysView = Utils.findRequiredViewAsType(source, R.id.splash_screen_clock_days_layout, "field 'mClockDaysView'", LinearLayout.class);
        target.mClockHoursView = Utils.findRequiredViewAsType(source, R.id.splash_screen_clock_hours_layout, "field 'mClockHoursView'", LinearLayout.class);
        target.mClockMinutesView = Utils.findRequiredViewAsType(source, R.id.splash_screen_clock_minutes_layout, "field 'mClockMinutesView'", LinearLayout.class);
        target.mClockSecondsView = Utils.findRequiredViewAsType(source, R.id.splash_screen_clock_seconds_layout, "field 'mClockSecondsView'", LinearLayout.class);

        // The score, clock and live views are bound the same way. Every field set here is nulled
        // again in unbind.
        target.homeClubScoreTextView = Utils.findRequiredViewAsType(source, R.id.home_club_score, "field 'homeClubScoreTextView'", TextView.class);
        target.awayClubScoreTextView = Utils.findRequiredViewAsType(source, R.id.away_club_score, "field 'awayClubScoreTextView'", TextView.class);
        target.clockLayout = Utils.findRequiredViewAsType(source, R.id.splash_screen_clock, "field 'clockLayout'", LinearLayout.class);
        target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.splash_screen_score, "field 'scoreLayout'", ConstraintLayout.class);
        target.liveTextView = Utils.findRequiredViewAsType(source, R.id.liveTextView, "field 'liveTextView'", TextView.class);
    }

    /**
     * Overrides must call this implementation.
     */
    @CallSuper
    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second call throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding counts as unbound from this point on.
        this.target = null;

        // Nulling each field drops the activity's references to the views.
        target.clockContainer = null;

        target.presentedBySponsor = null;

        target.mSecondsTextView = null;
        target.mMinutesTextView = null;
        target.mHoursTextView = null;
        target.mDaysTextView = null;
        target.mSecondsTitleTextView = null;
        target.mMinutesTitleTextView = null;
        target.mHoursTitleTextView = null;
        target.mDaysTitleTextView = null;
        target.mSplashImage = null;
        target.mHomeTeamLogoImage = null;
        target.mAwayTeamLogoImage = null;
        target.mCountdownAndShadowContainer = null;
        target.mClockDaysView = null;
        target.mClockHoursView = null;
        target.mClockMinutesView = null;
        target.mClockSecondsView = null;

        target.homeClubScoreTextView = null;
        target.awayClubScoreTextView = null;
        target.clockLayout = null;
        target.scoreLayout = null;
        target.liveTextView = null;
    }
}
