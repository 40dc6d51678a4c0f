/*
 * Backs the settings screen. The push-notification toggles are read once from FcmPreferences in
 * the constructor and exposed as subjects; setPushTag writes a change back and restarts the
 * FcmBridge, and the developer setters write straight through to DeveloperPreferences. Season
 * schedules load in two chained requests: loadSeasonSchedules fetches the season's tournaments,
 * then loadSchedules requests all their schedules at once and publishes them on schedulesSubject.
 */
package de.rensavo.hsv.viewmodels.settings;

import android.content.Context;
import android.os.Bundle;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.notifications.FcmBridge;
import de.rensavo.hsv.notifications.FcmPreferences;
import de.rensavo.hsv.utils.DeveloperPreferences;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Tournament;

import java.util.List;

import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

public class SettingsViewModel extends AbstractContextViewModel {

    /**
     * Seeded in the constructor, so a new subscriber receives the stored state at once.
     */
    public final BehaviorSubject<Boolean> matchGoalsSubject = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> matchHighlightsSubject = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> newsSubject = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> matchdaySubject = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> extraToggleSubject = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> otherToggleSubject = BehaviorSubject.create();
    /**
     * Kept private and exposed through getSchedulesSubject; it holds the last schedule list until
     * a new one arrives.
     */
    private BehaviorSubject<List<Match>> schedulesSubject = BehaviorSubject.create();

    private FcmPreferences fcmPreferences;
    private DeveloperPreferences developerPreferences;

    public SettingsViewModel(Context context) {
        super(context);

        this.fcmPreferences = new FcmPreferences(context);
        developerPreferences = DeveloperPreferences.getInstance(context);

        // These values are read only here; setPushTag does not push its value into these subjects.
        matchGoalsSubject.onNext(fcmPreferences.isTagEnabled(FcmPreferences.FcmTag.MATCH_GOALS));
        matchHighlightsSubject.onNext(fcmPreferences.isTagEnabled(FcmPreferences.FcmTag.MATCH_HIGHLIGHTS));
        newsSubject.onNext(fcmPreferences.isTagEnabled(FcmPreferences.FcmTag.NEWS));
        matchdaySubject.onNext(fcmPreferences.isTagEnabled(FcmPreferences.FcmTag.MATCHDAY));
    }

    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    /**
     * Copies the tournament ids into an array in list order, e.g. tournaments with ids 7 and 9
     * give {7, 9}; an empty list sends an empty array.
     */
    private void loadSchedules(List<Tournament> seasonTournaments) {
        Integer[] tournamentIds = new Integer[seasonTournaments.size()];
        for (int i = 0; i < seasonTournaments.size(); i++) {
            tournamentIds[i] = seasonTournaments.get(i).tournamentId;
        }

        // Errors are only logged, so schedulesSubject keeps its previous list on failure.
        HsvApiFactory.getInstance(getContext()).getAllSchedules(tournamentIds)
                .subscribeOn(Schedulers.io())
                .subscribe(schedulesSubject::onNext, e -> Timber.e(e, "loadSchedules"));
    }

    public BehaviorSubject<List<Match>> getSchedulesSubject() {
        return schedulesSubject;
    }

    public void trackView() {
        HSVTrackingMap.getTrackingMap(getContext()).trackSettings();
    }

    /**
     * The tag is stored first and the bridge restarted afterwards, so the restart runs with the
     * new tag state.
     */
    public void setPushTag(FcmPreferences.FcmTag pushTag, Boolean value) {
        fcmPreferences.setTagEnabled(pushTag, value);
        FcmBridge.getInstance(getContext()).start();
    }

    /**
     * The developer setters only persist the flag; none of them emits on a subject here.
     */
    public void setLivePresenterEnabled(boolean enabled) {
        developerPreferences.setLivePresenterEnabled(enabled);
    }

    public void setMdAccessEnabled(boolean enabled) {
        developerPreferences.setMdAccessEnabled(enabled);
    }

    public void setSkipSplashScreenEnabled(boolean enabled) {
        developerPreferences.setSkipSplashScreenEnabled(enabled);
    }

    public void setTrackingIndicatorEnabled(boolean enabled) {
        developerPreferences.setTrackingIndicatorEnabled(enabled);
    }

    public void setNetradioTestStreamEnabled(boolean enabled) {
        developerPreferences.setNetradioTestStreamEnabled(enabled);
    }

    public void setStagingEnabled(boolean enabled) {
        developerPreferences.setStagingEnabled(enabled);
    }

    /**
     * Runs on the io scheduler, and loadSchedules is called with the result, so the second request
     * starts only after the tournaments arrive.
     */
    public void loadSeasonSchedules() {
        HsvApiFactory.getInstance(getContext()).getSeasonTournaments()
                .subscribeOn(Schedulers.io())
                .subscribe(this::loadSchedules, e -> Timber.e(e, "loadSeasonSchedules"));
    }

}
