/*
 * Loads a season's fair-play table and publishes its team list with shared ranks blanked. The
 * constructor wires a NetworkLoadingViewModel whose loader fetches fairness data by the season's
 * tournament id and season id on the io scheduler. Each result is reduced to its teams, passed
 * through a rank-deduplicating step and pushed to rankedTeams. reload loads the current season,
 * and loadTournament maps tournament ids to state values on stateSubject. loadCurrentTournament
 * also records analytics for the match and tournament, and the match is carried across recreation
 * through BundleBuilder.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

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
import de.rallalor.core.api.models.network.statistic.season.Fairness;
import de.rallalor.core.api.models.network.statistic.season.FairnessTeam;

import java.util.List;

import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class FairPlayViewModel extends AbstractContextViewModelWithPresenter<Season, Fairness> {
    // region Observables

    public BehaviorSubject<List<FairnessTeam>> rankedTeams = BehaviorSubject.create();

    // endregion

    // region Variables

    @BundleArg
    private Match match;

    /**
     * Owns the network request; its data stream feeds rankedTeams.
     */
    private NetworkLoadingViewModel<Season, Fairness> loadingViewModel;

    // endregion

    // region Constructors

    /**
     * @param context       A context.
     * @param initialSeason The initial season.
     * @param match         The Current Match.
     */
    public FairPlayViewModel(Context context, Season initialSeason, Match match) {

        super(context);

        // season is inherited from the base class, and reload reads it.
        this.season = initialSeason;
        this.match = match;

        loadingViewModel = new NetworkLoadingViewModel<>(getContext(), (Season season) -> HsvApiFactory
                .getInstance(context)
                .getFairness(season.tournamentId, season.getId())
                .subscribeOn(Schedulers.io())
        );

        loadingViewModel.data
                .map(fairness -> fairness.teams)
                .map(new Func1<List<FairnessTeam>, List<FairnessTeam>>() {
                    // Last team that kept its rank. It belongs to this one Func1 instance, so it
                    // carries over from one emitted list to the next and is not reset between
                    // loads.
                    FairnessTeam previousTeam;

                    // a team sharing the rank of the previous ranked team gets rank -1
                    private FairnessTeam dedupeRank(final FairnessTeam team) {
                        // Example: ranks 1, 2, 2, 4 become 1, 2, -1, 4. The third team matches the
                        // second and is blanked. It is then kept out of previousTeam, so the
                        // fourth is compared with rank 2.
                        if (previousTeam != null && previousTeam.rank == team.rank) {
                            team.rank = -1;
                        }

                        if (team.rank != -1) {
                            previousTeam = team;
                        }

                        return team;
                    }

                    @Override
                    public List<FairnessTeam> call(final List<FairnessTeam> teams) {
                        // Teams are changed in place and collected into a Guava immutable list in
                        // their original order.
                        return FluentIterable
                                .from(teams)
                                .transform(this::processTeam)
                                .toList();
                    }

                    public FairnessTeam processTeam(final FairnessTeam team) {
                        dedupeRank(team);
                        return team;
                    }
                })
                .subscribe(rankedTeams::onNext);
    }

    // endregion

    // region Private Methods

    private void trackMatchView() {

        // Without a match nothing is tracked. A present match needs at least two teams, a start
        // time and a tournament.
        if (match != null) {

            Bundle bundle = new Bundle();
            bundle.putString("match_id", String.valueOf(match.id));
            bundle.putString("match_name", match.teams.get(0).name + " vs. " + match.teams.get(1).name);
            bundle.putString("date", match.startDateTime.toString());
            bundle.putString("competition_name", match.tournament.name);
            bundle.putString("tab", "fairplay");

            FirebaseEventTracker.getInstance(getContext()).trackPathWithBundle(EventPath.matchcenter, EventName.matchcenter, bundle);
        }
    }

    // endregion

    // region Overridden Methods

    @Override
    public void restoreState(@Nullable Bundle bundle) {

        BundleBuilder.apply(bundle, this);
    }

    @Override
    public void saveState(Bundle bundle) {

        BundleBuilder.buildInto(bundle, this);
    }

    @Override
    protected void loadTournament(int tournamentId) {

        // Several tournament ids share one state value; an id not listed emits nothing.
        switch (tournamentId) {
            case 9:
            case 1:
            case 12:
                stateSubject.onNext(584859);
                break;
            case 2:
                stateSubject.onNext(584879);
                break;
            case 3:
                stateSubject.onNext(584869);
                break;
            case 4:
                stateSubject.onNext(584888);
                break;
        }
    }

    @Override
    public NetworkLoadingViewModel<Season, Fairness> getLoadingViewModel() {

        return loadingViewModel;
    }

    @Override
    public void reload() {

        loadingViewModel.load(season);
    }

    @Override
    public void loadCurrentTournament() {

        // The base call runs before tracking. season.tournamentId then picks one fair-play
        // tracking call, and other ids track nothing here.
        super.loadCurrentTournament();

        trackMatchView();

        switch (season.tournamentId) {
            case 1:
            case 9:
            case 12:
                HSVTrackingMap.getTrackingMap(getContext()).trackBundesligaFairPlay();
                break;
            case 2:
                HSVTrackingMap.getTrackingMap(getContext()).trackChampionsLeagueFairPlay();
                break;
            case 3:
                HSVTrackingMap.getTrackingMap(getContext()).trackDfbPokalFairPlay();
                break;
            case 4:
                HSVTrackingMap.getTrackingMap(getContext()).trackEuropaLeagueFairPlay();
                break;
        }
    }

    // endregion
}
