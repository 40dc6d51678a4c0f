/*
 * Loads the statistics of one match in a season and turns the own and opponent team statistics
 * into a fixed, ordered list of eleven StatisticRows. Those rows are meant for
 * StatisticRowItemViewModel. The loader takes a (Season, Match) pair that reload builds from the
 * stored fields. Each result goes through buildRows, which emits isHomeTeam and then hands the
 * rows to statisticRows. loadCurrentTournament runs the superclass step and then trackScreen,
 * which logs a match event and one screen call per tournament id.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AbstractContextViewModelWithPresenter;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.network.utils.TeamUtils;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.viewmodels.NetworkLoadingViewModel;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.api.models.network.matchday.teamStats.TeamStatistic;
import de.rallalor.core.api.models.network.statistic.match.ScheduleStatistic;
import de.rallalor.core.api.models.rows.StatisticRow;
import de.rallalor.core.utils.TeamStatisticUtils;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class TeamStatisticsViewModel extends AbstractContextViewModelWithPresenter<Pair<Season, Match>, ScheduleStatistic> {

    public final BehaviorSubject<List<StatisticRow>> statisticRows;

    /**
     * Emitted inside buildRows, so it updates before statisticRows gets the matching list.
     */
    public final BehaviorSubject<Boolean> isHomeTeam;

    /**
     * Used by reload to build the load pair and by trackMatchEvent.
     */
    private Match match;

    public TeamStatisticsViewModel(Context context, Season season, Match match) {
        super(context);

        this.statisticRows = BehaviorSubject.create();
        this.isHomeTeam = BehaviorSubject.create();

        this.match = match;
        this.season = season;

        // The loader requests statistics by tournament id, season id and match id from the pair.
        // It subscribes on the io scheduler.
        loadingViewModel = new NetworkLoadingViewModel<>(getContext(), (data) -> HsvApiFactory.getInstance(context).getScheduleStatistic(data.first.tournamentId, data.first.getId(), data.second.id).subscribeOn(Schedulers.io()));
        // Uses the constructor's match parameter, not the field, to decide isHomeTeam.
        loadingViewModel.data.map((scheduleStatistic) -> buildRows(match, scheduleStatistic))
                .subscribe(statisticRows::onNext);
    }

    /**
     * Missing values become 0. An ABSOLUTE row with 0 on both sides then gets a (0, 0) bar in
     * StatisticRowItemViewModel.
     */
    private double toDoubleOrZero(Double value) {
        return value == null ? 0 : value;
    }

    private int toIntOrZero(Integer value) {
        return value == null ? 0 : value;
    }

    private List buildRows(Match match, ScheduleStatistic scheduleStatistic) {
        // Both results are dereferenced without checks below, so a missing team statistic or
        // section throws.
        TeamStatistic ownTeamStatistic = TeamStatisticUtils.getOwnTeamStatistic(scheduleStatistic.teamStatistics);
        TeamStatistic opponentTeamStatistic = TeamStatisticUtils.getOpponentTeamStatistic(scheduleStatistic.teamStatistics);

        // True when the match's home team passes TeamUtils.isHsvTeam. The row view model uses it
        // to choose which side is colored dark_cerulean.
        isHomeTeam.onNext(TeamUtils.isHsvTeam(match.getHomeTeam()));

        List<StatisticRow> rows = new ArrayList<>();

        StatisticRow row;

        // In every row, count is the label's string resource, minimum is the own team's value and
        // total is the opponent's.
        row = new StatisticRow();
        // RELATIVE, so possession values are used directly as bar lengths and shown with " %".
        row.statisticType = StatisticRow.StatisticType.RELATIVE;
        row.count = R.string.statistics_possession_title;
        row.minimum = toDoubleOrZero(ownTeamStatistic.statistic.general.possession);
        row.total   = toDoubleOrZero(opponentTeamStatistic.statistic.general.possession);
        rows.add(row);

        row = new StatisticRow();
        // ABSOLUTE, so the bar shows each side's share. 10 vs 30 won duels gives (25, 75).
        row.statisticType = StatisticRow.StatisticType.ABSOLUTE;
        row.count         = R.string.statistics_duels_title;
        row.minimum       = toIntOrZero(ownTeamStatistic.statistic.general.duelsWon);
        row.total         = toIntOrZero(opponentTeamStatistic.statistic.general.duelsWon);
        rows.add(row);

        row = new StatisticRow();
        row.statisticType = StatisticRow.StatisticType.RELATIVE;
        row.count = R.string.statistics_duels_percentage_title;
        row.minimum = toDoubleOrZero(ownTeamStatistic.statistic.general.duelsWonInPercentage);
        row.total = toDoubleOrZero(opponentTeamStatistic.statistic.general.duelsWonInPercentage);
        rows.add(row);

        row = new StatisticRow();
        row.statisticType = StatisticRow.StatisticType.ABSOLUTE;
        row.count =         R.string.statistics_shots_title;
        row.minimum =       toIntOrZero(ownTeamStatistic.statistic.offensive.shots);
        row.total =         toIntOrZero(opponentTeamStatistic.statistic.offensive.shots);
        rows.add(row);

        row = new StatisticRow();
        row.statisticType = StatisticRow.StatisticType.ABSOLUTE;
        row.count =         R.string.statistics_shots_on_target_title;
        row.minimum =       toIntOrZero(ownTeamStatistic.statistic.offensive.shotsOnGoal);
        row.total =         toIntOrZero(opponentTeamStatistic.statistic.offensive.shotsOnGoal);
        rows.add(row);

        row = new StatisticRow();
        row.statisticType = StatisticRow.StatisticType.ABSOLUTE;
        row.count =         R.string.statistics_corners_title;
        row.minimum =       toIntOrZero(ownTeamStatistic.statistic.offensive.cornerKicks);
        row.total =         toIntOrZero(opponentTeamStatistic.statistic.offensive.cornerKicks);
        rows.add(row);

        row = new StatisticRow();
        row.statisticType = StatisticRow.StatisticType.ABSOLUTE;
        row.count =         R.string.statistics_offside_title;
        row.minimum =       toIntOrZero(ownTeamStatistic.statistic.offensive.offsides);
        row.total =         toIntOrZero(opponentTeamStatistic.statistic.offensive.offsides);
        rows.add(row);

        row = new StatisticRow();
        row.statisticType = StatisticRow.StatisticType.ABSOLUTE;
        row.count =         R.string.statistics_played_fouls_title;
        row.minimum =       toIntOrZero(ownTeamStatistic.statistic.foul.foulsCommitted);
        row.total =         toIntOrZero(opponentTeamStatistic.statistic.foul.foulsCommitted);
        rows.add(row);

        row = new StatisticRow();
        row.statisticType = StatisticRow.StatisticType.ABSOLUTE;
        row.count =         R.string.statistics_passes_title;
        row.minimum =       toIntOrZero(ownTeamStatistic.statistic.general.passes);
        row.total =         toIntOrZero(opponentTeamStatistic.statistic.general.passes);
        rows.add(row);

        row = new StatisticRow();
        row.statisticType = StatisticRow.StatisticType.ABSOLUTE;
        row.count =         R.string.statistics_passes_quota_title;
        row.minimum =       toDoubleOrZero(ownTeamStatistic.statistic.general.accuratePassesInPercentage);
        row.total =         toDoubleOrZero(opponentTeamStatistic.statistic.general.accuratePassesInPercentage);
        // ABSOLUTE with visible set: the text gets " %", while the bar uses shares of the two
        // percentages. 80 vs 70 shows "80 %" and "70 %", with bars 53 and 47.
        row.visible =       true;
        rows.add(row);

        row = new StatisticRow();
        row.statisticType = StatisticRow.StatisticType.ABSOLUTE;
        row.count =         R.string.statistics_crosses_title;
        row.minimum =       toIntOrZero(ownTeamStatistic.statistic.offensive.crosses);
        row.total =         toIntOrZero(opponentTeamStatistic.statistic.offensive.crosses);
        rows.add(row);

        return rows;
    }

    /**
     * With no season, nothing is tracked, not even the match event.
     */
    private void trackScreen() {
        if (season == null)
            return;

        trackMatchEvent();

        switch (season.tournamentId) {
            case 9:
            case 12:
            case 1:
                HSVTrackingMap.getTrackingMap(getContext()).trackBundesligaStatistics();
                return;

            case 2:
                HSVTrackingMap.getTrackingMap(getContext()).trackChampionsLeagueStatistics();
                return;

            case 3:
                HSVTrackingMap.getTrackingMap(getContext()).trackDfbPokalStatistics();
                return;

            case 4:
                HSVTrackingMap.getTrackingMap(getContext()).trackEuropaLeagueStatistics();
                return;
        }
    }

    private void trackMatchEvent() {
        if (match != null) {
            Bundle bundle = new Bundle();
            bundle.putString("match_id", String.valueOf(match.id));
            // Expects at least two entries in match.teams. The first is named before "vs.".
            bundle.putString("match_name", match.teams.get(0).name + " vs. " + match.teams.get(1).name);
            bundle.putString("date", match.startDateTime.toString());
            bundle.putString("competition_name", match.tournament.name);
            // The tab value is fixed, so every event from this screen carries "statistik".
            bundle.putString("tab", "statistik");
            FirebaseEventTracker.getInstance(getContext()).trackPathWithBundle(EventPath.matchcenter, EventName.matchcenter, bundle);
        }
    }

    /**
     * Pushes a fixed constant per tournament group to stateSubject. Ids outside 1, 2, 3, 4, 9 and
     * 12 push nothing.
     */
    @Override
    protected void loadTournament(int tournament) {
        switch (tournament) {
            case 12:
            case 9:
            case 1:
                stateSubject.onNext(584853);
                return;

            case 2:
                stateSubject.onNext(584873);
                return;
            case 3:
                stateSubject.onNext(584863);
                return;
            case 4:
                stateSubject.onNext(584883);
                return;
        }
    }

    @Override
    public NetworkLoadingViewModel<Pair<Season, Match>, ScheduleStatistic> getLoadingViewModel() {
        return loadingViewModel;
    }

    @Override
    public void reload() {
        // Builds the pair from the current fields, and the loader reads it back as first and
        // second.
        loadingViewModel.load(Pair.create(season, match));
    }

    @Override
    public void loadCurrentTournament() {
        // The superclass step runs first, and tracking happens after it.
        super.loadCurrentTournament();
        trackScreen();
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
