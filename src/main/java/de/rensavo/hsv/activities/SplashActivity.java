/*
 * Shows a splash screen with a downloadable background image and the selected match (team emblems
 * plus a live or final score, or a countdown to kick-off), then opens the home screen. onCreate
 * builds both view models and subscribes to the match data and to the finish signal. onPostCreate
 * starts the image load, and the image loader's signal calls scheduleFinish, whose finishedSubject
 * emission leads to navigateToHome. Every Rx subscription goes into one shared
 * CompositeSubscription that is cleared in onDestroy. When the developer preference to skip the
 * splash is set, onCreate leaves for the start screen without inflating the layout.
 */
package de.rensavo.hsv.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.OrientationUtil;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.models.extras.MatchIntentExtra;
import de.rensavo.hsv.notifications.FcmBridge;
import de.rensavo.hsv.utils.DeveloperPreferences;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rensavo.hsv.viewmodels.matchcenter.MatchCenterViewModel;
import de.rensavo.hsv.viewmodels.splashscreen.SplashScreenViewModel;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.utils.DeviceUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.joda.time.Period;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.awayTeamLogo)
    ImageView mAwayTeamLogoImage;

    @BindView(R.id.splash_screen_clock_days_layout)
    LinearLayout mClockDaysView;

    @BindView(R.id.splash_screen_clock_hours_layout)
    LinearLayout mClockHoursView;

    @BindView(R.id.splash_screen_clock_minutes_layout)
    LinearLayout mClockMinutesView;

    @BindView(R.id.splash_screen_clock_seconds_layout)
    LinearLayout mClockSecondsView;

    /**
     * Made visible by the image loader once the splash image is bound, and made INVISIBLE by
     * updateCountdown when every countdown unit reaches zero.
     */
    @BindView(R.id.countdownAndShadowContainer) View mCountdownAndShadowContainer;

    @BindView(R.id.splash_screen_clock_days)
    TextView mDaysTextView;

    @BindView(R.id.splash_screen_clock_days_title)
    TextView mDaysTitleTextView;

    @BindView(R.id.homeTeamLogo)
    ImageView mHomeTeamLogoImage;

    @BindView(R.id.splash_screen_clock_hours)
    TextView mHoursTextView;

    @BindView(R.id.splash_screen_clock_hours_title)
    TextView mHoursTitleTextView;

    @BindView(R.id.splash_screen_clock_minutes)
    TextView mMinutesTextView;

    @BindView(R.id.splash_screen_clock_minutes_title)
    TextView mMinutesTitleTextView;

    @BindView(R.id.splash_screen_clock_seconds)
    TextView mSecondsTextView;

    @BindView(R.id.splash_screen_clock_seconds_title)
    TextView mSecondsTitleTextView;

    @BindView(R.id.main_splash_image)
    ImageView mSplashImage;

    /**
     * Stays hidden until showMatch finds a match at the selected index.
     */
    @BindView(R.id.splash_screen_clock_container) View clockContainer;

    @BindView(R.id.presented_by_sponsor_layout) View presentedBySponsor;

    @BindView(R.id.away_club_score) TextView awayClubScoreTextView;

    @BindView(R.id.home_club_score) TextView homeClubScoreTextView;

    /**
     * Shown for live and past matches; clockLayout is shown for any other status, so only one of
     * the two is visible at a time.
     */
    @BindView(R.id.splash_screen_score) ConstraintLayout scoreLayout;

    @BindView(R.id.splash_screen_clock) LinearLayout clockLayout;

    /**
     * Visible only while the shown match has the CURRENTLY_LIVE status.
     */
    @BindView(R.id.liveTextView) TextView liveTextView;

    /**
     * Created only in the non-skip branch of onCreate, so it stays null when the splash screen is
     * skipped.
     */
    private SplashScreenViewModel viewModel;

    /**
     * Holds every subscription this activity makes so onDestroy can cancel them all together,
     * which stops callbacks from touching views after the activity is gone.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    // region Lifecycle

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DeveloperPreferences.getInstance(getApplicationContext()).shouldSkipSplashScreen()) {
            // Starts the start screen and finishes without setting a layout or binding any views.
            navigateToStartScreen();
        } else {

            // Replaces the main thread's StrictMode policy with one that permits every operation,
            // so disk or network access on this thread is not reported.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

            setContentView(R.layout.splash_activity);
            // Must follow setContentView, because the views are looked up in the layout that was
            // just inflated.
            ButterKnife.bind(this);
            OrientationUtil.enforcePortraitUnlessLandscape(this);

            // Must exist before observeNavigation subscribes to its finishedSubject and before the
            // image-ready callback calls scheduleFinish.
            viewModel = new SplashScreenViewModel(getApplicationContext());

            // Kept only as a local; its subjects stay reachable through the subscription that
            // addSubscriptions makes.
            MatchCenterViewModel matchCenterViewModel =
                    new MatchCenterViewModel(this, null, new MatchIntentExtra());
            FcmBridge.getInstance(getApplicationContext()).start();
            // Starts the match load, whose results arrive through matchesSubject and
            // selectedMatchIndexSubject.
            matchCenterViewModel.reloadWithMatch();

            addSubscriptions(matchCenterViewModel);

            DeviceUtils.setTransparentStatusBar(this, null);

            observeNavigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        subscriptions.clear();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The subscription is made before loadSplashImage runs because imageSubject is a
        // PublishSubject and does not replay a signal sent before anyone subscribed.
        SplashScreenImageLoader imageLoader = new SplashScreenImageLoader();
        subscriptions.add(
                imageLoader.imageSubject.asObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onSplashImageReady,
                                e -> Timber.d("onPostCreate" + e)));

        // The orientation flag chooses between the landscape and portrait image sets.
        imageLoader.loadSplashImage(
                getApplicationContext(),
                (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE),
                mSplashImage,
                mCountdownAndShadowContainer
        );
    }

    @Override
    protected void onResume() {
        // Records the splash screen view each time the activity comes to the foreground.
        FirebaseEventTracker.getInstance(this).trackPath(EventPath.splash, EventName.splash);
        super.onResume();
    }
    // endregion

    // region Private Methods
    private void addSubscriptions(MatchCenterViewModel matchCenterViewModel) {
        // combineLatest emits only after both subjects have emitted at least once, then again
        // whenever either one changes; for example, a list followed by index 0 yields the pair
        // (list, 0), and a later index of 1 yields (list, 1).
        subscriptions.add(
                Observable
                        .combineLatest(matchCenterViewModel.matchesSubject, matchCenterViewModel.selectedMatchIndexSubject, Pair::create)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pair -> onMatchesLoaded(pair), e -> Timber.e(e, "onAddSubscriptions")));
    }

    private void observeNavigation() {
        // No observeOn here, so onNavigateRequested runs on whichever thread finishedSubject emits
        // on.
        subscriptions.add(
                viewModel.finishedSubject
                        .subscribe(
                                this::onNavigateRequested,
                                e -> Timber.d("onCreate" + e)));
    }

    private void onMatchesLoaded(Pair<List<Match>, Integer> pair) {
        showMatch(pair.first, pair.second);
    }

    private void onNavigateRequested(Void ignore) {
        navigateToHome();
    }

    /**
     * The loader signals after the image is shown and also when there is no image data or the
     * fetch or display fails, so the finish is scheduled in each of these cases.
     */
    private void onSplashImageReady(Void ignore) {
        viewModel.scheduleFinish();
    }

    /**
     * Does nothing when the list is null or the index is not below the list size. The first team
     * entry is treated as home and the second as away.
     */
    private void showMatch(List<Match> matches, Integer index) {
        if(matches != null) {
            if (index < matches.size()) {
                final Match match = matches.get(index);

                Glide
                        .with(this)
                        .load(match.teams.get(0).club.emblem.smallImageUrl)
                        .into(mHomeTeamLogoImage);

                Glide
                        .with(this)
                        .load(match.teams.get(1).club.emblem.smallImageUrl)
                        .into(mAwayTeamLogoImage);

                clockContainer.setVisibility(View.VISIBLE);
                presentedBySponsor.setVisibility(View.VISIBLE);

                // A live or finished match shows the score in place of the countdown. A missing
                // finalScore is shown as "-".
                if(match.eventStatus == Match.EventStatus.CURRENTLY_LIVE || match.eventStatus == Match.EventStatus.PAST_MATCH) {
                    scoreLayout.setVisibility(View.VISIBLE);
                    homeClubScoreTextView.setText(match.teams.get(0).score.finalScore != null ? String.valueOf(match.teams.get(0).score.finalScore) : "-");
                    awayClubScoreTextView.setText(match.teams.get(1).score.finalScore != null ? String.valueOf(match.teams.get(1).score.finalScore) : "-");
                    clockLayout.setVisibility(View.GONE);
                    liveTextView.setVisibility(match.eventStatus == Match.EventStatus.CURRENTLY_LIVE ? View.VISIBLE : View.GONE);
                }else {
                    // Any other status counts down to kick-off from the match's start time.
                    viewModel.startCountdown(true, match.startDateTime);

                    setUpCountdownClock();

                    scoreLayout.setVisibility(View.GONE);
                    clockLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setUpCountdownClock() {
        // Ticks are moved to the main thread because onCountdownTick writes to views.
        Subscription subscription = viewModel.remainingTime.observeOn(AndroidSchedulers.mainThread()).subscribe(
                period -> onCountdownTick(period),
                e -> Timber.d("setUpCountdownClock" + e));
        subscriptions.add(subscription);
    }

    private void onCountdownTick(Period remainingTime) {
        // Reads each Period field separately, so each value is that field alone and is not
        // converted into other units here.
        int days = remainingTime.getDays();
        int hours = remainingTime.getHours();
        int mins = remainingTime.getMinutes();
        int secs = remainingTime.getSeconds();

        updateCountdown(days, hours, mins, secs);
    }

    /**
     * A unit is shown when it or any larger unit is positive. For example, 0 days, 2 hours, 0
     * minutes and 5 seconds hides the days block and shows "02", "00" and "05". When all four are
     * zero or below, the whole countdown container becomes INVISIBLE, which keeps its layout
     * space.
     */
    private void updateCountdown(int days, int hours, int mins, int secs) {
        if (days <= 0) {
            mClockDaysView.setVisibility(View.GONE);
        } else {
            mClockDaysView.setVisibility(View.VISIBLE);
            mDaysTextView.setText(String.valueOf(days));
            // getQuantityText picks the plural form of the label that matches the count.
            mDaysTitleTextView.setText(getResources().getQuantityText(R.plurals.days, days));
        }

        if (days <= 0 && hours <= 0) {
            mClockHoursView.setVisibility(View.GONE);
        } else {
            mClockHoursView.setVisibility(View.VISIBLE);
            // %02d pads to two digits, so 7 becomes "07".
            mHoursTextView.setText(String.format("%02d", hours));
            mHoursTitleTextView.setText(getResources().getQuantityText(R.plurals.hours, hours));
        }

        if (days <= 0 && hours <= 0 && mins <= 0) {
            mClockMinutesView.setVisibility(View.GONE);
        } else {
            mClockMinutesView.setVisibility(View.VISIBLE);
            mMinutesTextView.setText(String.format("%02d", mins));
            mMinutesTitleTextView.setText(getResources().getQuantityText(R.plurals.minutes, mins));
        }

        if (days <= 0 && hours <= 0 && mins <= 0 && secs <= 0) {
            mCountdownAndShadowContainer.setVisibility(View.INVISIBLE);
        } else {
            mClockSecondsView.setVisibility(View.VISIBLE);
            mSecondsTextView.setText(String.format("%02d", secs));
            mSecondsTitleTextView.setText(getResources().getQuantityText(R.plurals.seconds, secs));
        }
    }

    private void navigateToHome() {
        // finish removes the splash from the back stack, so Back from the home screen does not
        // return here.
        Intent intent = HSVIntentFactory.createHomeIntent(this, false);
        startActivity(intent);
        finish();
    }

    private void navigateToStartScreen() {
        Intent intent = HSVIntentFactory.createStartScreenIntent(this);
        startActivity(intent);
        finish();
    }

    // endregion
}
