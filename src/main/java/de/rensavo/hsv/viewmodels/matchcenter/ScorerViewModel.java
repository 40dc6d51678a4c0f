/*
 * Loads the scorer table for a season and publishes its players with ties marked. reload passes
 * the season to the loader, which fetches by tournament id and season id on the io scheduler. Each
 * result is reduced to its player list, passed through a stateful mapper that blanks repeated
 * ranks, and emitted on players. loadCurrentTournament pushes a per-tournament state value and
 * then sends tracking events. The match serves only tracking and is the @BundleArg field saved and
 * restored.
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
import de.rallalor.core.api.models.network.statistic.season.Scorer;
import de.rallalor.core.api.models.network.statistic.season.ScorerPlayer;

import java.util.List;

import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class ScorerViewModel extends AbstractContextViewModelWithPresenter<Season, Scorer> {

    /**
     * Emits the processed list on each load; a player with rank -1 shares the rank of an earlier
     * player.
     */
    public BehaviorSubject<List<ScorerPlayer>> players = BehaviorSubject.create();

    @BundleArg
    private final Match match;

    public ScorerViewModel(Context context, Season season, Match match) {
        super(context);
        this.season = season;
        this.match = match;
        // The loader input is the season itself; its tournament id and season id select the table.
        loadingViewModel = new NetworkLoadingViewModel<>(
            getContext(),
            s -> HsvApiFactory.getInstance(context).getScorer(s.tournamentId, s.getId())
                .subscribeOn(Schedulers.io()));

        // The ranks are changed on the loaded player objects themselves, and errors are only
        // logged.
        loadingViewModel.data
            .map(scorer -> scorer.players)
            .map(new Func1<List<ScorerPlayer>, List<ScorerPlayer>>() {
                // This field lives in the single Func1 created in the constructor and is reset at
                // the start of each list, so the first player of a new list is never compared with
                // the previous list. The ScorerPlayer objects themselves are modified in
                // place.
                ScorerPlayer previousPlayer;

                @Override
                public List<ScorerPlayer> call(List<ScorerPlayer> scorerPlayers) {
                    previousPlayer = null;
                    return
                        FluentIterable
                            .from(scorerPlayers)
                            .transform(this::filterPlayer)
                            .toList();
                }

                // Returns the same instance it received, with its rank possibly set to -1.
                public ScorerPlayer filterPlayer(ScorerPlayer scorerPlayer) {
                    dedupeRank(scorerPlayer);

                    return scorerPlayer;
                }

                // A player sharing the rank of the previous ranked player gets -1 (no rank shown)
                private ScorerPlayer dedupeRank(ScorerPlayer scorerPlayer) {
                    // Ranks 1, 2, 2, 2, 5 become 1, 2, -1, -1, 5. The mapper keeps comparing with
                    // the first 2, because players set to -1 never become previousPlayer; a player
                    // arriving with -1 also leaves it unchanged.
                    if (previousPlayer != null && previousPlayer.rank == scorerPlayer.rank) {
                        scorerPlayer.rank = -1;
                    }

                    if (scorerPlayer.rank != -1) {
                        previousPlayer = scorerPlayer;
                    }

                    return scorerPlayer;
                }
            })
            .subscribe(players::onNext,
                e -> Timber.e(e, "ScorerViewModel"));
    }

    /**
     * Unlike the match-day view, no generic matchcenter event is sent. With a season come the
     * match-view event and one per-tournament call; ids 1, 9 and 12 share a call, and other ids
     * get none.
     */
    private void trackTournamentView() {
        if (season != null) {
            trackMatchView();
            switch (season.tournamentId) {
                case 2:
                    HSVTrackingMap.getTrackingMap(getContext()).trackChampionsLeagueScorers();
                    break;
                case 3:
                    HSVTrackingMap.getTrackingMap(getContext()).trackDfbPokalScorers();
                    break;
                case 4:
                    HSVTrackingMap.getTrackingMap(getContext()).trackEuropaLeagueScorers();
                    break;
                case 1:
                case 9:
                case 12:
                    HSVTrackingMap.getTrackingMap(getContext()).trackBundesligaScorers();
                    break;
            }
        }
    }

    private void trackMatchView() {
        // Same payload as the match-day tracking except the tab value "scorer"; it needs at least
        // two entries in teams.
        if (match != null) {
            Bundle bundle = new Bundle();
            bundle.putString("match_id", String.valueOf(match.id));
            bundle.putString("match_name", match.teams.get(0).name + " vs. " + match.teams.get(1).name);
            bundle.putString("date", match.startDateTime.toString());
            bundle.putString("competition_name", match.tournament.name);
            bundle.putString("tab", "scorer");
            FirebaseEventTracker.getInstance(getContext()).trackPathWithBundle(EventPath.matchcenter, EventName.matchcenter, bundle);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        BundleBuilder.apply(savedInstanceState, this);
    }

    @Override
    public void saveState(Bundle outState) {
        BundleBuilder.buildInto(outState, this);
    }

    @Override
    protected void loadTournament(int tournamentId) {
        // Uses the same id grouping as trackTournamentView; an unknown id pushes nothing, so the
        // previous state stays.
        switch (tournamentId) {
            case 2:
                stateSubject.onNext(584880);
                break;
            case 3:
                stateSubject.onNext(584870);
                break;
            case 4:
                stateSubject.onNext(584889);
                break;
            case 1:
            case 9:
            case 12:
                stateSubject.onNext(584860);
                break;
        }
    }

    @Override
    public NetworkLoadingViewModel<Season, Scorer> getLoadingViewModel() {
        return loadingViewModel;
    }

    @Override
    public void reload() {
        // Reloads for the current season; the processed list reaches players through the pipeline
        // set up in the constructor.
        loadingViewModel.load(season);
    }

    @Override
    public void loadCurrentTournament() {
        // Tracking follows the base load, so every call sends the events again.
        super.loadCurrentTournament();
        trackTournamentView();
    }
}
