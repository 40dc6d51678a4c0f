/*
 * Runs a settings screen. Push switches mirror values the view model emits and write user changes
 * back as push tags, while developer switches take their start state from DeveloperPreferences and
 * pass changes to the view model. onCreateView inflates and binds the views and hides the
 * developer settings in release builds; bindSubscriptions needs those bound views to wire streams
 * and listeners. onViewCreated subscribes to season schedules, which fill a match spinner; picking
 * a match stores its id in MatchDayPreferences, selects it in MatchDayModel and resets
 * UserPreferences. Every value emitted for a push switch is also sent to Firebase.
 */
package de.rensavo.hsv.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.common.AbstractViewModelFragment;
import de.rensavo.hsv.common.ArrayAdapter;
import de.rensavo.hsv.common.VersionProvider;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.models.live.MatchDayModel;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.notifications.FcmPreferences;
import de.rensavo.hsv.notifications.NotificationUtil;
import de.rensavo.hsv.utils.AppUtils;
import de.rensavo.hsv.utils.DeveloperPreferences;
import com.galvimex.andhambourg.HSVApplication;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rensavo.hsv.utils.MatchDayPreferences;
import de.rensavo.hsv.utils.PollsDatabase;
import de.rensavo.hsv.viewmodels.settings.SettingsViewModel;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.utils.DeviceUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class SettingsFragment extends AbstractViewModelFragment<SettingsViewModel> {

    @BindView(R.id.goal_switch)
    SwitchCompat goalSwitch;

    @BindView(R.id.games_switch)
    SwitchCompat gamesSwitch;

    @BindView(R.id.news_switch)
    SwitchCompat newsSwitch;

    @BindView(R.id.matchday_switch)
    SwitchCompat matchdaySwitch;

    @BindView(R.id.staging_api_switch)
    SwitchCompat stagingApiSwitch;

    @BindView(R.id.netradio_test_switch)
    SwitchCompat netRadioTestSwitch;

    @BindView(R.id.matchday_access_switch)
    SwitchCompat matchdayAccessSwitch;

    @BindView(R.id.text_cookie_selection)
    TextView cookieSelection;

    @BindView(R.id.settings_licence_button)
    TextView buttonLicence;

    @BindView(R.id.matchdaySelectionSpinnerBox)
    View spinnerBox;

    @BindView(R.id.spinner_matchday_game)
    Spinner spinnerMatchdayGame;

    @BindView(R.id.polls_reset_button)
    Button resetPolls;

    @BindView(R.id.skip_splash_screen_switch)
    SwitchCompat skipSplashScreenSwitch;

    @BindView(R.id.tracking_indicator_switch)
    SwitchCompat trackingIndicatorSwitch;

    @BindView(R.id.live_presenter_switch)
    SwitchCompat livePresenterSwitch;

    @BindView(R.id.currentAppVersion)
    TextView mCurentAppVersion;

    @Nullable
    @Override
    protected SettingsViewModel createViewModel() {
        return new SettingsViewModel(HSVApplication.getInstance());
    }

    @Override
    protected void bindSubscriptions(@NonNull CompositeSubscription subscription) {
        // Each push subject updates its switch on the main thread; the bind methods below also
        // attach the change listener and report the value.
        subscription.add(getViewModel().matchGoalsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::bindGoalSwitch));
        subscription.add(getViewModel().matchHighlightsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::bindGamesSwitch));
        subscription.add(getViewModel().newsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::bindNewsSwitch));
        subscription.add(getViewModel().matchdaySubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::bindMatchdaySwitch));
        // Both switches follow extraToggleSubject, so one emission sets the staging API and the
        // test stream to the same state.
        subscription.add(getViewModel().extraToggleSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(stagingApiSwitch::setChecked));
        subscription.add(getViewModel().extraToggleSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(netRadioTestSwitch::setChecked));
        subscription.add(getViewModel().otherToggleSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(matchdayAccessSwitch::setChecked));

        //pull toggle states of developer settings
        stagingApiSwitch.setChecked(DeveloperPreferences.getInstance(HSVApplication.getInstance()).isStagingEnabled());
        netRadioTestSwitch.setChecked(DeveloperPreferences.getInstance(HSVApplication.getInstance()).isNetradioTestStreamEnabled());
        boolean isMdAccessEnabled = DeveloperPreferences.getInstance(HSVApplication.getInstance()).isMdAccessEnabled();
        matchdayAccessSwitch.setChecked(isMdAccessEnabled);
        // The match spinner is shown only while matchday access is on.
        spinnerBox.setVisibility(isMdAccessEnabled ? View.VISIBLE : View.GONE);
        skipSplashScreenSwitch.setChecked(DeveloperPreferences.getInstance(HSVApplication.getInstance()).isSkipSplashScreenEnabled());
        trackingIndicatorSwitch.setChecked(DeveloperPreferences.getInstance(HSVApplication.getInstance()).isTrackingIndicatorEnabled());
        livePresenterSwitch.setChecked(DeveloperPreferences.getInstance(HSVApplication.getInstance()).isLivePresenterEnabled());

        // Dev settings
        stagingApiSwitch.setOnCheckedChangeListener(this::setStagingApiEnabled);
        netRadioTestSwitch.setOnCheckedChangeListener(this::setNetRadioTestEnabled);
        matchdayAccessSwitch.setOnCheckedChangeListener(this::onMatchdayAccessChanged);
        skipSplashScreenSwitch.setOnCheckedChangeListener(this::setSkipSplashScreenEnabled);
        trackingIndicatorSwitch.setOnCheckedChangeListener(this::setTrackingIndicatorEnabled);
        livePresenterSwitch.setOnCheckedChangeListener(this::setLivePresenterEnabled);
        // Clears stored poll participations at once, without asking for confirmation.
        resetPolls.setOnClickListener(view -> PollsDatabase.getInstance(HSVApplication.getInstance()).clearParticipations());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts the fragment in to options-menu callbacks from its host.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_fragment, container, false);
        // Fills the @BindView fields and wires the @OnClick handler; every field used below and in
        // bindSubscriptions depends on this.
        ButterKnife.bind(this, view);
        cookieSelection.setOnClickListener(this::openCookieSelection);
        buttonLicence.setOnClickListener(this::openLicence);
        mCurentAppVersion.setText(DeviceUtils.getVersionLabel(requireActivity()));
        // Release builds hide the developer settings container; all other builds show it.
        if (VersionProvider.isReleaseBuild(HSVApplication.getInstance())) {
            view.findViewById(R.id.hiddenSettingsContainer).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.hiddenSettingsContainer).setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Track tab change
        Bundle bundle = new Bundle();
        // Each resume sends one tab event with tab=einstellungen, then lets the view model record
        // its own view event.
        bundle.putString("tab", "einstellungen");
        FirebaseEventTracker.getInstance(getActivity()).trackPathWithBundle(EventPath.mehr, EventName.mehr_sonstiges, bundle);

        getViewModel().trackView();
    }

    /**
     * Listener for the goal switch: the new state becomes the MATCH_GOALS push tag.
     */
    private void setGoalNotificationsEnabled(CompoundButton compoundButton, boolean isChecked) {
        getViewModel().setPushTag(FcmPreferences.FcmTag.MATCH_GOALS, isChecked);
    }

    /**
     * Runs for each matchGoalsSubject value. On the first value no listener is attached yet, so
     * setChecked does not echo it into setPushTag; on later values the earlier listener is still
     * set, and a changed value does reach it. The tracked event carries the emitted value, not a
     * user tap.
     */
    private void bindGoalSwitch(Boolean isSending) {
        goalSwitch.setChecked(isSending);
        goalSwitch.setOnCheckedChangeListener(this::setGoalNotificationsEnabled);
        // Analytics: Mehr Tab - Einstellungen - Tore Switch
        trackSettingChange("push_tore", isSending);
    }

    private void setHighlightsNotificationsEnabled(CompoundButton compoundButton, boolean isChecked) {
        getViewModel().setPushTag(FcmPreferences.FcmTag.MATCH_HIGHLIGHTS, isChecked);
    }

    /**
     * Same steps as bindGoalSwitch for highlight pushes, reported as push_spiel.
     */
    private void bindGamesSwitch(Boolean isSending) {
        gamesSwitch.setChecked(isSending);
        gamesSwitch.setOnCheckedChangeListener(this::setHighlightsNotificationsEnabled);
        // Analytics: Mehr Tab - Einstellungen - Spiel Switch
        trackSettingChange("push_spiel", isSending);
    }

    private void setNewsNotificationsEnabled(CompoundButton compoundButton, boolean isChecked) {
        getViewModel().setPushTag(FcmPreferences.FcmTag.NEWS, isChecked);
    }

    /**
     * Same steps as bindGoalSwitch for news pushes, reported as push_news.
     */
    private void bindNewsSwitch(Boolean isSending) {
        newsSwitch.setChecked(isSending);
        newsSwitch.setOnCheckedChangeListener(this::setNewsNotificationsEnabled);
        // Analytics: Mehr Tab - Einstellungen - News Switch
        trackSettingChange("push_news", isSending);
    }

    private void setMatchdayNotificationsEnabled(CompoundButton compoundButton, boolean isChecked) {
        getViewModel().setPushTag(FcmPreferences.FcmTag.MATCHDAY, isChecked);
    }

    /**
     * Same steps as bindGoalSwitch for matchday pushes, reported as push_matchday.
     */
    private void bindMatchdaySwitch(Boolean isSending) {
        matchdaySwitch.setChecked(isSending);
        matchdaySwitch.setOnCheckedChangeListener(this::setMatchdayNotificationsEnabled);
        // Analytics: Mehr Tab - Einstellungen - Matchday Switch
        trackSettingChange("push_matchday", isSending);
    }

    /**
     * Uses whatever activity the fragment has at the moment the delayed post runs.
     */
    private void promptRestart() {
        showRestartDialog(getActivity());
    }

    /**
     * Saves the flag, then posts the restart dialog to the switch's message queue 300 ms later.
     */
    private void setStagingApiEnabled(CompoundButton compoundButton, boolean isChecked) {
        getViewModel().setStagingEnabled(isChecked);
        compoundButton.postDelayed(this::promptRestart, 300L);
    }

    private void setTrackingIndicatorEnabled(CompoundButton compoundButton, boolean isChecked) {
        getViewModel().setTrackingIndicatorEnabled(isChecked);
    }

    private void setLivePresenterEnabled(CompoundButton compoundButton, boolean isChecked) {
        getViewModel().setLivePresenterEnabled(isChecked);
    }

    private void setNetRadioTestEnabled(CompoundButton compoundButton, boolean isEnabled) {
        getViewModel().setNetradioTestStreamEnabled(isEnabled);
    }

    /**
     * Spinner adapter over the season's matches; each row shows the start date in text1 and the
     * pairing in text2.
     */
    private static class MatchesAdapter extends ArrayAdapter<Match, View> {

        private LayoutInflater inflater;

        MatchesAdapter(Context context, List<Match> items) {
            super(context, items);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        protected View createView(int position) {
            // With a null root, layout_* attributes on the item's root element are ignored.
            return inflater.inflate(R.layout.matchday_games_spinner_item, null);
        }

        @Override
        protected void bindView(View view, Match item) {
            TextView date = (TextView) view.findViewById(android.R.id.text1);
            TextView opponent = (TextView) view.findViewById(android.R.id.text2);
            // Pattern dd.MM.yyyy gives a two-digit day and month and a four-digit year, joined by
            // dots.
            date.setText(item.getStartDateTime().toString("dd.MM.yyyy"));
            // The home team comes first, so home A and away B read "A - B".
            opponent.setText(item.getHomeTeam().getName() + " - " + item.getAwayTeam().getName());
        }

        @Override
        protected void reuseView(View view) {
        }
    }

    /**
     * Off: hides the spinner, detaches its adapter, stores -1 as the selected matchday, resets
     * UserPreferences and reloads the match day. On: asks the view model for season schedules
     * again, and onViewCreated routes their emissions to populateMatchdays. The view model flag is
     * saved in both cases, before the branch.
     */
    private void onMatchdayAccessChanged(CompoundButton compoundButton, boolean isEnabled) {
        spinnerBox.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        getViewModel().setMdAccessEnabled(isEnabled);
        if (!isEnabled) {
            spinnerMatchdayGame.setAdapter(null);
            MatchDayPreferences.getInstance(getActivity()).setSelectedMatchday(-1);
            UserPreferences.getInstance(getActivity()).reset();
            MatchDayModel.getInstance(getActivity()).loadMatchDay();
        } else {
            getViewModel().loadSeasonSchedules();
        }
    }

    private void setSkipSplashScreenEnabled(CompoundButton compoundButton, boolean isEnabled) {
        getViewModel().setSkipSplashScreenEnabled(isEnabled);
    }

    @OnClick(R.id.show_test_notification_button)
    public void onShowTestNotificationButtonClick(@NonNull View view) {
        NotificationUtil.showBreakingNewsNotification(
                view.getContext(),
                "Test notification",
                "This is a test notification",
                null,
                false,
                false,
                new Match()
        );
    }

    /**
     * Sends one event whose bundle has a single entry; for example,
     * trackSettingChange("push_news", false) puts push_news=disabled. A null isEnabled throws on
     * unboxing.
     */
    private void trackSettingChange(String name, Boolean isEnabled) {
        // Analytics: Mehr Tab - Einstellungen
        Bundle b = new Bundle();
        b.putString(name, isEnabled ? "enabled" : "disabled");
        FirebaseEventTracker.getInstance(requireContext()).trackPathWithBundle(EventPath.mehr, EventName.mehr_sonstiges_einstellungen, b);
    }

    private void openCookieSelection(View view) {
        final Intent intent = HSVIntentFactory.createConsentManagerIntent(requireActivity(), true);
        startActivity(intent);
    }

    private void openLicence(View view) {
        final Intent intent = HSVIntentFactory.createLicencesIntent(requireActivity());
        startActivity(intent);
    }

    /**
     * Static and takes the activity to use, so it needs no fragment instance. setCancelable(false)
     * blocks back press and outside taps, so the user leaves through the button, which calls
     * AppUtils.restartApp; the cancel listener that finishes the activity runs only if the dialog
     * is cancelled from code.
     */
    public static void showRestartDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Please restart the application.")
                .setCancelable(false)
                .setOnCancelListener(dialog -> activity.finish())
                .setNegativeButton("Restart the App", (dialog, which) -> AppUtils.restartApp(activity))
                .create().show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assumes the host is MainActivity; any other host throws ClassCastException here.
        MainActivity mainActivity = (MainActivity) requireActivity();

        mainActivity.showToolbar();
        // Android also calls onItemSelected for the position a newly set adapter or setSelection
        // leaves selected, so filling the spinner runs these same writes.
        spinnerMatchdayGame.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because populateMatchdays is the only place that sets a non-null
                // adapter, and it always sets a MatchesAdapter.
                MatchesAdapter adapter = (MatchesAdapter) spinnerMatchdayGame.getAdapter();
                Match selectedMatch = adapter.getItem(position);
                MatchDayPreferences.getInstance(getActivity()).setSelectedMatchday(selectedMatch.id);
                MatchDayModel.getInstance(HSVApplication.getInstance()).selectMatch(selectedMatch);
                UserPreferences.getInstance(getActivity()).reset();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Schedule lists arrive on the main thread, are dropped while the fragment has no
        // activity, and rebuild the spinner. The subscription goes into the inherited
        // subscriptions, and the load is requested right after subscribing.
        subscriptions.add(getViewModel().getSchedulesSubject().observeOn(AndroidSchedulers.mainThread()).filter(this::isAttached).subscribe(this::populateMatchdays));
        getViewModel().loadSeasonSchedules();
        mainActivity.showToolbar();
    }

    /**
     * Filter predicate: the list is ignored, and only attachment to an activity is checked.
     */
    private Boolean isAttached(List<Match> list) {
        return getActivity() != null;
    }

    /**
     * Builds a fresh adapter on every emission, then finds the first match whose id equals the
     * stored selection, selects it in MatchDayModel and in the spinner, and stops. For example,
     * stored id 42 with ids [10, 42, 57] selects index 1. With no hit the spinner keeps its
     * default position, and an empty list leaves an empty spinner.
     */
    private void populateMatchdays(List<Match> matches) {
        MatchesAdapter adapter = new MatchesAdapter(HSVApplication.getInstance(), matches);
        spinnerMatchdayGame.setAdapter(adapter);

        for (Match match : matches) {
            if (match.id == MatchDayPreferences.getInstance(HSVApplication.getInstance()).getSelectedMatchday()) {
                MatchDayModel.getInstance(HSVApplication.getInstance()).selectMatch(match);
                spinnerMatchdayGame.setSelection(matches.indexOf(match));
                break;
            }
        }
    }
}
