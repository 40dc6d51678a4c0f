/*
 * Loads the top-scorer list for a season and publishes it on players after blanking repeated
 * ranks, so a tie shows its rank only on its first player. The match is kept as a bundle argument
 * for state saving and restoring, and loadCurrentTournament records a match event and a top-scorer
 * view event for the season's tournament.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.content.Context;
import android.os.Bundle;

import com.google.common.collect.FluentIterable;

import de.rensavo.hsv.common.AbstractContextViewModelWithPresenter;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.viewmodels.NetworkLoadingViewModel;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.api.models.network.statistic.season.GoalGetter;
import de.rallalor.core.api.models.network.statistic.season.GoalGetterPlayer;

import java.util.List;

import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class GoalGetterViewModel extends AbstractContextViewModelWithPresenter<Season, GoalGetter> {

    public BehaviorSubject<List<GoalGetterPlayer>> players = BehaviorSubject.create();

    /* Bundle Args */
    @BundleArg
    private final Match match;

    public GoalGetterViewModel(Context context, Season season, Match match) {
        super(context);

        this.season = season;
        this.match = match;

        // create goalgetter loading viewmodel
        loadingViewModel = new NetworkLoadingViewModel<>(
                context,
                s -> HsvApiFactory.getInstance(context).getGoalGetter(s.tournamentId, s.getId()).subscribeOn(Schedulers.io())
        );

        // The anonymous function keeps previousPlayer across the items of one list. Tied ranks are
        // marked -1 in place on the player objects: for example, ranks 1,2,2,2,5 become
        // 1,2,-1,-1,5.
        loadingViewModel.data.map(p -> p.players).map(new Func1<List<GoalGetterPlayer>, List<GoalGetterPlayer>>() {
            GoalGetterPlayer previousPlayer;

            private GoalGetterPlayer markTiedRank(GoalGetterPlayer item) {
                // Compares against the last player that kept its rank, not against the item just
                // before.
                if (previousPlayer != null && previousPlayer.rank == item.rank) {
                    item.rank = -1;
                }
                // Marked players are never remembered, so each player in a run of ties is compared
                // with the first player of that run.
                if (item.rank != -1) {
                    previousPlayer = item;
                }
                return item;
            }

            @Override
            public List<GoalGetterPlayer> call(List<GoalGetterPlayer> goalGetterPlayers) {
                // Resets the state so a new list does not compare its first player with the last
                // player of the previous list.
                previousPlayer = null;
                // Guava's toList copies eagerly into an immutable list, so every item is marked
                // before the list is published.
                return FluentIterable.from(goalGetterPlayers).transform(this::applyTieRank).toList();
            }

            public GoalGetterPlayer applyTieRank(GoalGetterPlayer item) {
                markTiedRank(item);
                return item;
            }
        }).subscribe(players::onNext);

    }


    private void logGoalGetterEvent() {
        if (match != null) {
            Bundle bundle = new Bundle();
            bundle.putString("match_id", String.valueOf(match.id));
            bundle.putString("match_name", match.teams.get(0).name + " vs. " + match.teams.get(1).name);
            bundle.putString("date", match.startDateTime.toString());
            bundle.putString("competition_name", match.tournament.name);
            bundle.putString("tab", "torj\u00e4ger");

            FirebaseEventTracker.getInstance(getContext()).trackPathWithBundle(EventPath.matchcenter, EventName.matchcenter, bundle);
        }
    }


    /**
     * Without a season, neither the match event nor the tournament view is tracked. Ids 1, 9 and
     * 12 share the Bundesliga call, and unlisted ids track only the match event.
     */
    private void trackScreenView() {
        if (season != null) {
            logGoalGetterEvent();
            switch (season.tournamentId) {
                case 1:
                case 9:
                case 12:
                    HSVTrackingMap.getTrackingMap(getContext()).trackBundesligaTopScorers();
                    break;
                case 3:
                    HSVTrackingMap.getTrackingMap(getContext()).trackDfbPokalTopScorers();
                    break;
                case 2:
                    HSVTrackingMap.getTrackingMap(getContext()).trackChampionsLeagueTopScorers();
                    break;
                case 4:
                    HSVTrackingMap.getTrackingMap(getContext()).trackEuropaLeagueTopScorers();
                    break;
            }
        }
    }

    @Override
    protected void loadTournament(int tournamentId) {
        // Pushes one fixed value into stateSubject per tournament group; an unlisted id pushes
        // nothing.
        switch (tournamentId) {
            case 1:
            case 9:
            case 12:
                stateSubject.onNext(584861);
                break;

            case 3:
                stateSubject.onNext(584871);
                break;

            case 2:
                stateSubject.onNext(584881);
                break;

            case 4:
                stateSubject.onNext(584890);
                break;
        }
    }

    // Lifecycle

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Delegates to BundleBuilder, which handles the @BundleArg field declared above.
        BundleBuilder.apply(savedInstanceState, this);
    }

    @Override
    public void saveState(Bundle outState) {
        BundleBuilder.buildInto(outState, this);
    }

    @Override
    public NetworkLoadingViewModel<Season, GoalGetter> getLoadingViewModel() {
        return loadingViewModel;
    }

    @Override
    public void reload() {
        // The season is the loader's parameter; its tournamentId and id select the top-scorer
        // request.
        loadingViewModel.load(season);
    }

    @Override
    public void loadCurrentTournament() {
        super.loadCurrentTournament();
        trackScreenView();
    }
}
