/*
 * Loads a season's standings and turns them into a flat list of list elements published on
 * listElements. The constructor wires a NetworkLoadingViewModel that uses loadStandings as its
 * loader. Two subscriptions split its data by the constructor's season.tournamentId. Ids 1, 9 and
 * 12 get one plain table, in which a team sharing the previous team's rank gets rank -1. Ids 2 and
 * 4 get grouped sections, each with a header and a footer, with the group of club id 1 first. Any
 * other id passes neither filter, and listElements gets nothing. reload starts a load with the
 * stored season.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.content.Context;
import android.os.Bundle;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Multimaps;

import de.rensavo.hsv.common.AbstractContextViewModelWithPresenter;
import de.rensavo.hsv.models.listElements.ListElement;
import de.rensavo.hsv.models.listElements.ListFooter;
import de.rensavo.hsv.models.listElements.ListHeader;
import de.rensavo.hsv.models.listElements.TeamListElement;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.network.models.standings.SeasonStandings;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.viewmodels.NetworkLoadingViewModel;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.api.models.network.Team;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class StandingViewModel extends AbstractContextViewModelWithPresenter<Season, SeasonStandings> {

    /**
     * Receives a new list each time loaded data passes one of the two tournament filters in the
     * constructor.
     */
    public final BehaviorSubject<List<ListElement>> listElements;

    public StandingViewModel(Context context, Season season, Match match) {
        super(context);
        listElements = BehaviorSubject.create();

        // The field is used by reload and loadCurrentTournament. The filter lambdas below capture
        // the constructor parameter instead, so they keep testing this season's tournamentId even
        // if the field changes.
        this.season = season;

        // load(season) on this loading view model calls loadStandings, and its results arrive on
        // loadingViewModel.data.
        loadingViewModel = new NetworkLoadingViewModel<>(getContext(), this::loadStandings);
        // League table path for ids 1, 9 and 12: extract the teams, mark shared ranks, then wrap
        // each team in a TeamListElement with no header or footer.
        loadingViewModel.data.filter((standings) -> season.tournamentId == 1 || season.tournamentId == 9 || season.tournamentId == 12)
                .map(standings -> standings.teams)
                .map(new Func1<List<Team>, List<Team>>() {
                    // This lives as long as the function object and is reset at the start of each
                    // list, so the first team of a later list is not compared with the list before.
                    Team previousTeam;
                    // Holds the rank as read before any clearing, so it still works on a run of
                    // ties. Ranks 3, 3, 3 become 3, -1, -1 because each comparison is against the
                    // stored 3, not against -1.
                    int previousRank;

                    // A team sharing its rank with the team before it gets rank -1
                    private Team clearDuplicateRank(Team team) {
                        // Read before the possible overwrite, so previousRank below stores the
                        // original value.
                        int rank = team.ranks.all.rank;
                        // Changes the Team object in place, so the wrapped element and anything
                        // else holding this Team see -1.
                        if (previousTeam != null && previousRank == rank)
                            team.ranks.all.rank = -1;

                        previousTeam = team;
                        previousRank = rank;
                        return team;
                    }

                    @Override
                    public List<Team> call(List<Team> input) {
                        // previousRank is not reset here, but it is ignored while previousTeam is
                        // null.
                        previousTeam = null;
                        // toList walks the lazy transform once, in list order, which the
                        // previous-team comparison depends on.
                        return FluentIterable.from(input)
                                .transform(this::processTeam)
                                .toList();
                    }

                    public Team processTeam(Team input) {
                        return clearDuplicateRank(input);
                    }



                })
                .map(input -> FluentIterable.from(input)
                        .<ListElement>transform((Team team) -> {
                            // Each team becomes one element in the same order as the response.
                            TeamListElement teamListElement = new TeamListElement();
                            teamListElement.team = team;

                            return teamListElement;
                        })
                        .toList())
                .subscribe(listElements::onNext);


        // Section path for ids 2 and 4, built by buildSections.
        loadingViewModel.data.filter((standings) -> season.tournamentId == 2 || season.tournamentId == 4)
                .map(standings -> standings.teams)
                .map(teams -> buildSections(teams))
                .subscribe(listElements::onNext);

    }

    /**
     * Returns a header titled sectionTitle, then one TeamListElement per team in the given order,
     * then a footer. For example, 4 teams give 6 elements.
     */
    private ArrayList<ListElement> createSection(String sectionTitle, Collection<Team> teams) {
        ArrayList<ListElement> items = new ArrayList<>();
        ListHeader listHeader = new ListHeader();
        listHeader.title = sectionTitle;
        items.add(listHeader);

        items.addAll(FluentIterable.from(teams)
                        .transform(team -> {
                            TeamListElement teamListElement = new TeamListElement();
                            teamListElement.team = team;

                            return teamListElement;
                        })
                        .toList()
        );

        items.add(new ListFooter());

        return items;
    }

    /**
     * Requests standings by tournament id and season id. The work is subscribed on the io
     * scheduler.
     */
    private Observable<SeasonStandings> loadStandings(Season season) {
        return HsvApiFactory.getInstance(getContext())
                .getStandingItem(season.tournamentId, season.getId())
                .subscribeOn(Schedulers.io());
    }

    /**
     * For ids 1, 9 and 12 this pushes the constant 584858 to stateSubject. Other ids push nothing.
     */
    @Override
    protected void loadTournament(int tournament) {
        if (tournament == 1 || tournament == 9 || tournament == 12) {
            stateSubject.onNext(584858);
            return;
        }
    }

    @Override
    public NetworkLoadingViewModel<Season, SeasonStandings> getLoadingViewModel() {
        return loadingViewModel;
    }

    @Override
    public void reload() {
        // Uses the season field, not the one captured by the constructor filters.
        loadingViewModel.load(season);
    }

    /**
     * Adapts one group entry to createSection so that transformAndConcat can flatten every group's
     * header, teams and footer into one sequence.
     */
    private Iterable sectionElements(Map.Entry<String, Collection<Team>> sectionKey) {
        return createSection(sectionKey.getKey(), sectionKey.getValue());
    }

    /**
     * Sorts by group name with case-sensitive String.compareTo, so a null group name throws. The
     * group of the first team with club id 1 becomes ownGroupName. If no team has club id 1,
     * Optional.get throws an IllegalStateException.
     */
    private ImmutableList buildSections(ArrayList<Team> teamsDivision) {
        ImmutableList<Team> sortedTeams =  FluentIterable.from(teamsDivision).toSortedList((firstTeam, secondTeam) -> firstTeam.group.name.compareTo(secondTeam.group.name));

        String ownGroupName = FluentIterable.from(sortedTeams)
                .firstMatch(team -> team.club.getId() == 1)
                .transform(team -> team.group.name)
                .get();

        // Group names are compared here ignoring case, while the sort above is case-sensitive.
        ImmutableList<Team> teamsInOtherGroups = FluentIterable.from(sortedTeams)
                .filter(team -> !team.group.name.equalsIgnoreCase(ownGroupName))
                .toList();

        // The own group's section comes first. Multimaps.index keeps keys in first-seen order, so
        // the other groups follow in sorted order. Example: groups A, B and C with club id 1 in B
        // give the sections B, A, C.
        ImmutableList sections = FluentIterable.from(createSection(ownGroupName, FluentIterable.from(sortedTeams)
                .filter(team -> team.group.name.equalsIgnoreCase(ownGroupName))
                .toList())
        )
            .append(FluentIterable.from(Multimaps.index(teamsInOtherGroups, team -> team.group.name).asMap().entrySet())
                    .transformAndConcat(this::sectionElements)
            )
            .toList();

        return sections;

    }

    @Override
    public void loadCurrentTournament() {
        // The superclass step runs first, then the tracking call for this tournament. Ids 1, 9 and
        // 12 share one tracking call, and other ids track nothing.
        super.loadCurrentTournament();

        if (season != null) {
            switch (season.tournamentId) {
                case 2:
                    HSVTrackingMap.getTrackingMap(getContext()).trackChampionsLeagueTable();
                    return;
                case 3:
                    HSVTrackingMap.getTrackingMap(getContext()).trackDfbPokalTable();
                    return;
                case 4:
                    HSVTrackingMap.getTrackingMap(getContext()).trackEuropaLeagueTable();
                    return;
                case 1:
                case 9:
                case 12:
                    HSVTrackingMap.getTrackingMap(getContext()).trackBundesligaTable();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void saveState(Bundle outState) {
        // Nothing to do here

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Nothing to do here

    }
}
