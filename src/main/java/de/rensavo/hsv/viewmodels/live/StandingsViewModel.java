/*
 * Polls the season standings for a match and turns them into table rows. loadContent subscribes to
 * matches. Each match emitted starts a timer that fires at once and then every 30 seconds. On each
 * tick the poll sets isLoading, fetches the standings, clears isLoading, and converts the result
 * into rows published on rows. A running poll stops when the inherited refreshSubject or
 * retrySignal emits, when a further match arrives (which also starts a fresh poll), or on the
 * first error. matches is a PublishSubject and keeps no earlier value, so loadContent must run
 * before a match is emitted.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;

import de.rallalor.core.adapter.AbstractViewPagerFragmentStatePagerAdapter;
import de.rallalor.core.api.MatchDayApiFactory;
import de.rallalor.core.api.models.network.Group;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.SeasonStandings;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.api.models.rows.StandingFooterRow;
import de.rallalor.core.api.models.rows.StandingHeaderRow;
import de.rallalor.core.api.models.rows.StandingItemRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class StandingsViewModel extends AbstractViewPagerFragmentStatePagerAdapter.RefreshViewModel
{
    /*
     * Public properties
     */

    public final BehaviorSubject<List<Object>> rows = BehaviorSubject.create();

    public final BehaviorSubject<Boolean> isLoading = BehaviorSubject.create();
    public final BehaviorSubject<Void> refreshSignal = BehaviorSubject.create();

    public final PublishSubject<Match> matches = PublishSubject.create();

    public final PublishSubject<Void> retrySignal = PublishSubject.create();

    /*
     * Constructor
     */

    public StandingsViewModel(Context context)
    {
        super(context);
    }

    /*
     * Private methods
     */

    private List<Object> buildGroupedRows(List<Team> standings)
    {
        // The LinkedHashMap files teams under team.group as the key. It keeps groups in first-seen
        // order until they are sorted by name below.
        Map<Group, List<Team>> groupedTeams = new LinkedHashMap<>();

        for (Team team : standings)
        {
            List<Team> sortedTeams = groupedTeams.get(team.group);

            if (sortedTeams == null)
            {
                sortedTeams = new ArrayList<>();
            }

            // Each group's list is re-sorted by ranks after every insertion, so it is in rank
            // order once the loop ends.
            sortedTeams.add(team);

            // Sort by rank
            Collections.sort(sortedTeams, (team1, team2) -> team1.ranks.compareTo(team2.ranks));

            groupedTeams.put(team.group, sortedTeams);
        }

        List<Group> groups = new ArrayList<Group>(groupedTeams.keySet());
        Collections.sort(groups, (Group group1, Group group2) -> group1.name.compareTo(group2.name));

        // Get the group with the app's own team in it
        Group hsvGroup = null;

        // The first team whose club id is 1 decides which group moves to the front; if none
        // matches, the alphabetical order stays. Example: groups "B" and "A", with that team in B,
        // become [A, B] after sorting, then [B, A].
        for (Team team : standings)
        {
            if (team.club.id == 1)
            {
                hsvGroup = team.group;
                break;
            }
        }

        if (hsvGroup != null)
        {
            // Remove the group with the own team and insert it as the first group
            groups.remove(hsvGroup);

            groups.add(0, hsvGroup);
        }

        List<Object> arrayList = new ArrayList<>();

        for (Group group : groups)
        {
            // Each group yields a header row, its teams in rank order, then a footer row.
            arrayList.add(new StandingHeaderRow());

            List<Team> teams = groupedTeams.get(group);

            for (Team team_ : teams)
            {
                StandingItemRow standingItem = new StandingItemRow();

                standingItem.team = team_;

                arrayList.add(standingItem);
            }

            arrayList.add(new StandingFooterRow());
        }

        return arrayList;
    }

    private List<Object> buildFlatRows(List<Team> standings)
    {
        List<Object> arrayList = new ArrayList<>();

        // Keeps the API's team order, because flat tables get no sorting or grouping.
        for (Team team : standings)
        {
            StandingItemRow standingItem = new StandingItemRow();
            standingItem.team = team;
            arrayList.add(standingItem);
        }

        return arrayList;
    }

    private Observable<List<Object>> toStandingRows(SeasonStandings seasonStandings)
    {
        boolean isFlatTable = seasonStandings.tournamentId == 1 || seasonStandings.tournamentId == 9 || seasonStandings.tournamentId == 12;
        boolean isGroupedTable = seasonStandings.tournamentId == 2 || seasonStandings.tournamentId == 4 || seasonStandings.tournamentId == 19;

        if (isFlatTable)
        {
            // Show a flat table
            List<Team> standings = seasonStandings.teams;
            return Observable.just(buildFlatRows(standings));
        }
        else if (isGroupedTable)
        {
            // Show a grouped table
            List<Team> standings = seasonStandings.teams;
            return Observable.just(buildGroupedRows(standings));
        }
        else
        {
            // Any other tournament id emits no rows, so rows keeps its previous list while
            // isLoading has already been cleared.
            return Observable.empty();
        }
    }

    private void showLoading(Long tick)
    {
        isLoading.onNext(true);
    }

    private Observable<SeasonStandings> fetchStandings(Match match, Long tick)
    {
        // The tick is unused; the request depends only on the season's tournament id and season
        // id.
        return MatchDayApiFactory.getApi(getContext())
                .getStandings(match.season.getTournamentId(), match.season.getId());
    }

    private void hideLoading(SeasonStandings seasonStandings)
    {
        isLoading.onNext(false);
    }

    private void onStandingsError(Throwable throwable)
    {
        // Propagate the error to the UI
        Timber.e(throwable, "onResumed");

        // An error ends the polling chain, so no more ticks run until a new match is emitted.
        // refreshSignal receives null as a bare notification, and the spinner is cleared.
        refreshSignal.onNext(null);

        isLoading.onNext(false);
    }

    private void startPolling(Match match)
    {
        // flatMap does not wait for one fetch to finish before the next tick starts another, so
        // with responses slower than 30 seconds, rows may arrive out of order.
        Observable.timer(0L, 30L, TimeUnit.SECONDS)
                .takeUntil(refreshSubject)
                // Show the loading spinner
                .doOnNext(t -> showLoading(t))
                // Fetch the standings
                .flatMap(t -> fetchStandings(match, t))
                .doOnNext(t -> hideLoading(t))
                // Build rows
                .flatMap(t -> toStandingRows(t))
                .takeUntil(retrySignal)
                .takeUntil(matches)
                .subscribe(rows::onNext, e -> onStandingsError(e));
    }

    /*
     * Overridden methods
     */

    @Override
    public void loadContent()
    {
        // Each call adds another subscriber to matches, and each subscriber starts its own poll
        // for every match.
        matches.subscribe(match -> startPolling(match));
    }
}
