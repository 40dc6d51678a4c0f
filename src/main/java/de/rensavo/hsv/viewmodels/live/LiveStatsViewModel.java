/*
 * Loads live team statistics for a match and keeps them current by polling. loadContent subscribes
 * loadStats to matches; each match emitted starts a chain that fetches team stats at once and then
 * every 30 seconds, converts the home and away statistics into a fixed list of StatisticRow
 * objects and pushes it to statsRows. loading goes true before each fetch and false after each
 * list or error. The chain ends when refreshSubject, refreshes or matches emits, or when an error
 * reaches onError.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;

import com.galvimex.andhambourg.R;

import de.rallalor.core.adapter.AbstractViewPagerFragmentStatePagerAdapter;
import de.rallalor.core.api.MatchDayApiFactory;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.teamStats.TeamStatistic;
import de.rallalor.core.api.models.network.matchday.teamStats.TeamStats;
import de.rallalor.core.api.models.rows.StatisticRow;
import de.rallalor.core.common.SaveUnboxing;
import de.rallalor.core.utils.MatchUtils;
import de.rallalor.core.utils.TeamStatisticUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class LiveStatsViewModel extends AbstractViewPagerFragmentStatePagerAdapter.RefreshViewModel
{
    /**
     * As a BehaviorSubject it replays the latest list to a view that subscribes after the rows
     * were built.
     */
    public final BehaviorSubject<List<StatisticRow>> statsRows = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> loading = BehaviorSubject.create();
    /**
     * Gets a null item after each error; a Void subject can carry no other value.
     */
    public final BehaviorSubject<Void> refreshTrigger = BehaviorSubject.create();
    /**
     * Matches emitted before loadContent subscribes are lost, since a PublishSubject does not
     * replay.
     */
    public final PublishSubject<Match> matches = PublishSubject.create();
    /**
     * Any emission stops the running poll through takeUntil; a new poll begins only with the next
     * match.
     */
    public final PublishSubject<Void> refreshes = PublishSubject.create();

    public LiveStatsViewModel(Context context)
    {
        super(context);
    }

    /**
     * The Long tick parameter lets this method serve as a method reference in doOnNext on the
     * timer.
     */
    private void showLoading(Long t)
    {
        loading.onNext(true);
    }

    /**
     * The request is keyed by the match's tournament id, season id and match id, using the api
     * built for the current context.
     */
    private Observable<TeamStats> fetchTeamStats(Match match, Long t)
    {
        return MatchDayApiFactory
                .getApi(getContext())
                .getTeamStats(match.tournament.id, match.season.getId(), match.id);
    }

    private void hideLoading(List<StatisticRow> rows)
    {
        loading.onNext(false);
    }

    /**
     * An error ends the whole chain, so polling stops until a new match arrives; loading is reset
     * so the view leaves its busy state, and refreshTrigger is signalled.
     */
    private void onError(Throwable e)
    {
        Timber.e(e, "onResumed");
        loading.onNext(false);
        refreshTrigger.onNext(null);
    }

    private void loadStats(Match match)
    {
        // timer(0, 30, SECONDS) emits 0 at once and then 1, 2 and so on every 30 seconds, so the
        // first fetch has no delay. The refreshes and matches takeUntil calls sit after flatMap,
        // so either signal also unsubscribes the timer and any pending request, and a new match
        // replaces the old poll instead of adding a second one.
        Observable
                .timer(0L, 30L, TimeUnit.SECONDS)
                .takeUntil(refreshSubject)
                .doOnNext(this::showLoading)
                .flatMap(t -> this.fetchTeamStats(match, t))
                .map(teamStats -> {
                    // If either statistic is null, the field reads below throw and the error goes
                    // to onError.
                    TeamStatistic homeStatistic = TeamStatisticUtils.getHomeStatistic(teamStats.teamStatistics);
                    TeamStatistic awayStatistic = TeamStatisticUtils.getAwayStatistic(teamStats.teamStatistics);

                    // Every row gets this same flag, so the highlight follows whether the own team
                    // plays at home, not which side leads.
                    boolean isOwnTeamHome = MatchUtils.isOwnTeamHome(match);

                    // Eleven rows are built in fixed order: possession, duels, duels percentage,
                    // shots, shots on target, corners, offsides, fouls, passes, accurate passes
                    // and crosses.
                    List<StatisticRow> rows = new ArrayList<>();
                    StatisticRow statisticRow;

                    // In each row average holds the home value and maximum the away value; no mean
                    // or maximum is computed.
                    statisticRow = new StatisticRow();
                    // Possession is RELATIVE because both values are already percentages and are
                    // drawn as given.
                    statisticRow.statisticType = StatisticRow.StatisticType.RELATIVE;
                    statisticRow.count = R.string.md_statistics_possession_title;
                    statisticRow.enabled = isOwnTeamHome;
                    statisticRow.average = SaveUnboxing.unboxDecimal(homeStatistic.statistic.general.possession);
                    statisticRow.maximum = SaveUnboxing.unboxDecimal(awayStatistic.statistic.general.possession);
                    rows.add(statisticRow);

                    statisticRow = new StatisticRow();
                    // Duels won is ABSOLUTE, so the item view turns the two counts into shares,
                    // for example 30 and 20 into 60 and 40.
                    statisticRow.statisticType = StatisticRow.StatisticType.ABSOLUTE;
                    statisticRow.count = R.string.md_statistics_duels_title;
                    statisticRow.enabled = isOwnTeamHome;
                    statisticRow.average = SaveUnboxing.unboxInteger(homeStatistic.statistic.general.duelsWon);
                    statisticRow.maximum = SaveUnboxing.unboxInteger(awayStatistic.statistic.general.duelsWon);
                    rows.add(statisticRow);

                    statisticRow = new StatisticRow();
                    statisticRow.statisticType = StatisticRow.StatisticType.RELATIVE;
                    statisticRow.count = R.string.md_statistics_duels_percentage_title;
                    statisticRow.enabled = isOwnTeamHome;
                    statisticRow.average = SaveUnboxing.unboxDecimal(homeStatistic.statistic.general.duelsWonInPercentage);
                    statisticRow.maximum = SaveUnboxing.unboxDecimal(awayStatistic.statistic.general.duelsWonInPercentage);
                    rows.add(statisticRow);

                    statisticRow = new StatisticRow();
                    statisticRow.statisticType = StatisticRow.StatisticType.ABSOLUTE;
                    statisticRow.count = R.string.md_statistics_shots_title;
                    statisticRow.enabled = isOwnTeamHome;
                    statisticRow.average = SaveUnboxing.unboxInteger(homeStatistic.statistic.offensive.shots);
                    statisticRow.maximum = SaveUnboxing.unboxInteger(awayStatistic.statistic.offensive.shots);
                    rows.add(statisticRow);

                    statisticRow = new StatisticRow();
                    statisticRow.statisticType = StatisticRow.StatisticType.ABSOLUTE;
                    statisticRow.count = R.string.md_statistics_shots_on_target_title;
                    statisticRow.enabled = isOwnTeamHome;
                    statisticRow.average = SaveUnboxing.unboxInteger(homeStatistic.statistic.offensive.shotsOnGoal);
                    statisticRow.maximum = SaveUnboxing.unboxInteger(awayStatistic.statistic.offensive.shotsOnGoal);
                    rows.add(statisticRow);

                    statisticRow = new StatisticRow();
                    statisticRow.statisticType = StatisticRow.StatisticType.ABSOLUTE;
                    statisticRow.count = R.string.md_statistics_corners_title;
                    statisticRow.enabled = isOwnTeamHome;
                    statisticRow.average = SaveUnboxing.unboxInteger(homeStatistic.statistic.offensive.cornerKicks);
                    statisticRow.maximum = SaveUnboxing.unboxInteger(awayStatistic.statistic.offensive.cornerKicks);
                    rows.add(statisticRow);

                    statisticRow = new StatisticRow();
                    statisticRow.statisticType = StatisticRow.StatisticType.ABSOLUTE;
                    statisticRow.count = R.string.md_statistics_offside_title;
                    statisticRow.enabled = isOwnTeamHome;
                    statisticRow.average = SaveUnboxing.unboxInteger(homeStatistic.statistic.offensive.offsides);
                    statisticRow.maximum = SaveUnboxing.unboxInteger(awayStatistic.statistic.offensive.offsides);
                    rows.add(statisticRow);

                    statisticRow = new StatisticRow();
                    statisticRow.statisticType = StatisticRow.StatisticType.ABSOLUTE;
                    statisticRow.count = R.string.md_statistics_played_fouls_title;
                    statisticRow.enabled = isOwnTeamHome;
                    statisticRow.average = SaveUnboxing.unboxInteger(homeStatistic.statistic.foul.foulsCommitted);
                    statisticRow.maximum = SaveUnboxing.unboxInteger(awayStatistic.statistic.foul.foulsCommitted);
                    rows.add(statisticRow);

                    statisticRow = new StatisticRow();
                    statisticRow.statisticType = StatisticRow.StatisticType.ABSOLUTE;
                    statisticRow.count = R.string.md_statistics_passes_title;
                    statisticRow.enabled = isOwnTeamHome;
                    // visible false keeps the percentage flag off for passes; accurate passes
                    // below set it true because those values are percentages.
                    statisticRow.visible = false;
                    statisticRow.average = SaveUnboxing.unboxInteger(homeStatistic.statistic.general.passes);
                    statisticRow.maximum = SaveUnboxing.unboxInteger(awayStatistic.statistic.general.passes);
                    rows.add(statisticRow);

                    statisticRow = new StatisticRow();
                    statisticRow.statisticType = StatisticRow.StatisticType.ABSOLUTE;
                    statisticRow.count = R.string.md_statistics_accurate_passes_title;
                    statisticRow.enabled = isOwnTeamHome;
                    statisticRow.visible = true;
                    // Accurate passes are percentages but typed ABSOLUTE, so the item view
                    // rescales them against their sum: 80 and 70 become 53 and 47.
                    statisticRow.average = SaveUnboxing.unboxDecimal(homeStatistic.statistic.general.accuratePassesInPercentage);
                    statisticRow.maximum = SaveUnboxing.unboxDecimal(awayStatistic.statistic.general.accuratePassesInPercentage);
                    rows.add(statisticRow);

                    statisticRow = new StatisticRow();
                    statisticRow.statisticType = StatisticRow.StatisticType.ABSOLUTE;
                    statisticRow.count = R.string.md_statistics_crosses_title;
                    statisticRow.enabled = isOwnTeamHome;
                    statisticRow.visible = false;
                    statisticRow.average = SaveUnboxing.unboxInteger(homeStatistic.statistic.offensive.crosses);
                    statisticRow.maximum = SaveUnboxing.unboxInteger(awayStatistic.statistic.offensive.crosses);
                    rows.add(statisticRow);

                    return rows;
                })
                .doOnNext(this::hideLoading)
                .takeUntil(refreshes)
                .takeUntil(matches)
                .subscribe(statsRows::onNext, this::onError);
    }

    /**
     * Each call adds another subscription to matches, so calling it twice would start two polls
     * per match.
     */
    @Override
    public void loadContent()
    {
        matches.subscribe(this::loadStats);
    }
}
