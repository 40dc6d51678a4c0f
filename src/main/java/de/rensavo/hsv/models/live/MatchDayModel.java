package de.rensavo.hsv.models.live;

import android.content.Context;

import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.utils.DeveloperPreferences;
import de.rensavo.hsv.utils.MatchDayPreferences;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.utils.MatchUtils;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Process-wide holder of the match-day match and the audience. Other code subscribes to
 * matchSubject and audienceSubject.
 */
public class MatchDayModel {
    // INSTANCE
    // =========================================================================================

    private static MatchDayModel instance;

    /**
     * Only the context from the first getInstance call is ever kept.
     */
    final private Context context;

    // MODEL VARIABLES
    // =========================================================================================

    public BehaviorSubject<Match> matchSubject = BehaviorSubject.create();
    public BehaviorSubject<UserPreferences.Audience> audienceSubject = BehaviorSubject.create();

    // CONSTRUCTION
    // =========================================================================================

    protected MatchDayModel(Context context) {
        this.context = context;
    }

    /**
     * Not synchronized. Once the instance exists, the context passed on later calls is ignored.
     */
    public static MatchDayModel getInstance(Context context) {
        if (MatchDayModel.instance == null) {
            MatchDayModel.instance = new MatchDayModel(context);
        }

        return instance;
    }

    /**
     * @param tournamentIds the tournament ids that need to be loaded
     * @return the rx observable that will fetch the network schedules of all relevant tournaments
     */
    private Observable<List<Match>> loadSchedules(Integer[] tournamentIds) {
        return HsvApiFactory.getInstance(context)
                .getAllSchedules(tournamentIds)
                .subscribeOn(Schedulers.io());
    }

    /**
     * @param match a match to check against the last match day from the preferences
     * @return true if the match has been selected by the user before
     */
    private Boolean isLastMatchDay(Match match) {
        // Reads match.id, so a null match throws here.
        return match.id == MatchDayPreferences.getInstance(context).getSelectedMatchday();
    }

    private void onSchedulesError(Throwable throwable) {
        // Only logged: the shared subject stays open, so a later selectMatch or loadMatchDay still
        // reaches its subscribers.
        Timber.e(throwable, "Error loading match day match: ");
    }

    private void emitMatch(Match match) {
        // simply emit the next match
        matchSubject.onNext(match);
    }

    private void onMatchError(Throwable throwable) {
        Timber.e(throwable, "Error loading match day match: ");
    }

    public void selectMatch(Match match) {
        // The audience is reset to NOT_SELECTED before the new match is emitted, so subscribers
        // see the cleared audience first.
        audienceSubject.onNext(UserPreferences.Audience.NOT_SELECTED);
        // emit the selected match
        matchSubject.onNext(match);
    }

    public rx.Observable<Match> loadNextMatches() {
        return HsvApiFactory.getInstance(context).getNextTopMatchesWithFriendlies()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(matches -> MatchUtils.findFirstMatchWithMatchday(matches, false));
    }

    /**
     * With developer match-day access enabled, the match is looked up in the schedules of all
     * season tournaments by the stored selected matchday. Otherwise the next top match is loaded.
     */
    public void loadMatchDay() {
        // check first if dev menu is enabled
        if (DeveloperPreferences.getInstance(context).isMdAccessEnabled()) {
            // load user selected match, or last match with md id
            HsvApiFactory.getInstance(context)
                    .getSeasonTournaments()
                    .subscribeOn(Schedulers.io())
                    .map(tournaments -> {
                        // Keeps each tournament's id in list order, so three tournaments give a
                        // three-element array.
                        Integer[] ids = new Integer[tournaments.size()];
                        for (int i = 0; i < tournaments.size(); i++) {
                            ids[i] = tournaments.get(i).tournamentId;
                        }
                        return ids;
                    })
                    .map(tournamentIds -> loadSchedules(tournamentIds))
                    .flatMap(scheduleObservable -> scheduleObservable.flatMap(Observable::from))
                    .filter(match -> isLastMatchDay(match))
                    .filter(match -> match != null)
                    .subscribe(schedule -> matchSubject.onNext(schedule), throwable -> onSchedulesError(throwable));
        } else {
            loadNextMatches().subscribe(match -> emitMatch(match), throwable -> onMatchError(throwable));
        }
    }

}
