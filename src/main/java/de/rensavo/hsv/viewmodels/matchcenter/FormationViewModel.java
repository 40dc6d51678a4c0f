/*
 * Loads the match facts for one match and turns them into three streams for a lineup screen: the
 * players currently on the field with the team's formation, the substitutions made, and the sorted
 * bench players. The constructor wires every stream off the loading view model's data, keeping
 * only the team whose TeamUtils.isHsvTeam result equals isHomeTeam. When season, its tournament id
 * or match is null, nothing is wired and the subjects never emit. reload starts a fetch, and
 * loadCurrentTournament also records the screen-view and match events.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;

import de.rensavo.hsv.common.AbstractContextViewModelWithPresenter;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.network.models.MatchFacts;
import de.rensavo.hsv.network.utils.TeamUtils;
import de.rensavo.hsv.utils.FormationUtils;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.viewmodels.NetworkLoadingViewModel;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Player;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.api.models.network.Substitution;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.utils.Triple;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class FormationViewModel extends AbstractContextViewModelWithPresenter<Integer, MatchFacts> {

    @Nullable
    private final Match match;

    private boolean isHomeTeam;
    /**
     * Each triple pairs two players with an integer, exactly as FormationUtils.buildSubstitutions
     * produces them.
     */
    public BehaviorSubject<ArrayList<Triple<Player, Player, Integer>>> substitutions;
    public BehaviorSubject<ArrayList<Player>> substitutes;
    /**
     * Holds the on-field players, the team's formation, and whether that team passes
     * TeamUtils.isHsvTeam, so the view needs no Team object.
     */
    public BehaviorSubject<Triple<List<Player>, Integer, Boolean>> lineup;

    public FormationViewModel(final @Nullable Context context, final @Nullable Season season, final @Nullable Match match, final boolean isHomeTeam) {
        super(context);
        lineup = BehaviorSubject.create();
        substitutes = BehaviorSubject.create();
        substitutions = BehaviorSubject.create();

        this.season = season;
        this.match = match;
        this.isHomeTeam = isHomeTeam;

        // All three values are needed to build the request, so without them loadingViewModel is
        // not created here.
        if( season != null && season.tournamentId != null && match != null) {
            // The loader's parameter is ignored, so every load fetches the same season and match
            // that were captured here.
            loadingViewModel = new NetworkLoadingViewModel<>(getContext(), seasonId -> loadMatchFacts(season, match, seasonId));

            // Flattens each MatchFacts into its teams and keeps those whose isHsvTeam result
            // matches isHomeTeam: with true only the HSV side passes, with false only the other
            // side.
            Observable<Team> teamObservable =
                    loadingViewModel.data.flatMap(d -> Observable.from(d.teams))
                            .filter(t -> TeamUtils.isHsvTeam(t) == isHomeTeam);

            Observable<List<Substitution>> substitutionObservable =
                    loadingViewModel.data.observeOn(AndroidSchedulers.mainThread()).map(d -> d.substitutions);

            // Teams whose lineup is not flagged complete contribute no players, so no substitution
            // list is built for them.
            Observable<List<Player>> lineupObservable =
                    teamObservable.observeOn(AndroidSchedulers.mainThread()).filter(Team::getLineupComplete).map(Team::getPlayers);

            // combineLatest emits only once both substitutions and a team have arrived, then again
            // whenever either one changes; the team applies the substitution list to work out who
            // is on the field now.
            Observable.combineLatest(substitutionObservable, teamObservable, (s, t) -> Pair.create(t.getCurrentlyOnFieldPlayers(s), t))
                    .subscribe(this::publishLineup, e -> Timber.e(e, "FormationViewModel"));

            // The same substitution stream feeds both the published list and the bench sorting
            // below.
            Observable<ArrayList<Triple<Player, Player, Integer>>> buildSubstitutions = FormationUtils.buildSubstitutions(lineupObservable, substitutionObservable);

            buildSubstitutions.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::publishSubstitutions, e -> Timber.e(e, "FormationViewModel"));

            Observable<List<Player>> benchPlayers = FormationUtils.getSortedBenchPlayers(teamObservable, buildSubstitutions);

            benchPlayers.subscribe(this::publishSubstitutes, e -> Timber.e(e, "FormationViewModel"));

        }


    }

    /**
     * The Integer argument is unused; the tournament, season and match ids come from the objects
     * passed in.
     */
    private Observable<MatchFacts> loadMatchFacts(Season season, Match match, Integer ignored) {
        return HsvApiFactory.getInstance(getContext()).getMatchFacts(season.tournamentId, season.getId(), match.id);
    }

    private void publishLineup(Pair<List<Player>, Team> pair) {
        this.lineup.onNext(Triple.create(pair.first, pair.second.formation, TeamUtils.isHsvTeam(pair.second)));
    }

    private void publishSubstitutions(ArrayList<Triple<Player, Player, Integer>> substitutions) {
        this.substitutions.onNext(substitutions);
    }

    private void publishSubstitutes(List<Player> benchPlayers) {
        // Copies into an ArrayList because the subject is typed to ArrayList.
        this.substitutes.onNext(new ArrayList<>(benchPlayers));
    }

    /**
     * Logs the match event first, then the tournament-specific view. Ids 1, 9 and 12 share the
     * Bundesliga call, 3, 2 and 4 each have their own call, and any other id tracks nothing beyond
     * the match event.
     */
    private void trackLineupView() {
        String trackingString = isHomeTeam?"nordstadt":"gegner";
        logMatchEvent();
        switch (season.tournamentId) {
            case 1:
            case 9:
            case 12:
                HSVTrackingMap.getTrackingMap(getContext()).trackBundesligaTeam(trackingString);
                break;
            case 3:
                HSVTrackingMap.getTrackingMap(getContext()).trackDfbPokalTeam(trackingString);
                break;
            case 2:
                HSVTrackingMap.getTrackingMap(getContext()).trackChampionsLeagueTeam(trackingString);
                break;
            case 4:
                HSVTrackingMap.getTrackingMap(getContext()).trackEuropaLeagueTeam(trackingString);
                break;
        }
    }

    private void logMatchEvent() {
        // Without a match no event is sent; match_name reads the first two teams, so the match
        // needs at least two.
        if (match != null) {
               Bundle bundle = new Bundle();
               bundle.putString("match_id", String.valueOf(match.id));
               bundle.putString("match_name", match.teams.get(0).name + " vs. " + match.teams.get(1).name);
               bundle.putString("date", match.startDateTime.toString());
               bundle.putString("competition_name", match.tournament.name);
               if (isHomeTeam){
                  bundle.putString("tab", "aufstellung nordstadt");
               }else{
                  bundle.putString("tab", "aufstellung gegner");
               }

               FirebaseEventTracker.getInstance(getContext()).trackPathWithBundle(EventPath.matchcenter, EventName.matchcenter, bundle);
        }
    }

    @Override
    protected void loadTournament(int tournamentId) {
        // Pushes a fixed value into stateSubject for each tournament group, with separate values
        // for the two sides; an unlisted id pushes nothing.
        switch (tournamentId) {
            case 1:
            case 9:
            case 12:
                stateSubject.onNext(isHomeTeam?584854:584855);
                break;

            case 3:
                stateSubject.onNext(isHomeTeam?584864:584865);
                break;

            case 2:
                stateSubject.onNext(isHomeTeam?584874:584875);
                break;

            case 4:
                stateSubject.onNext(isHomeTeam?584884:584885);
                break;

        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public NetworkLoadingViewModel<Integer, MatchFacts> getLoadingViewModel() {
        return loadingViewModel;
    }

    @Override
    public void reload() {
        // null is enough because loadMatchFacts ignores its argument.
        loadingViewModel.load(null);
    }

    @Override
    public void loadCurrentTournament() {
        super.loadCurrentTournament();
        // Tracking runs after the base class has handled the current tournament.
        trackLineupView();
    }
}
