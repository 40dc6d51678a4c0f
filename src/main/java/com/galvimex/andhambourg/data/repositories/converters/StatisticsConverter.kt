/*
 * Turns SDK statistics into app models in two ways: convert reads one stream activity whose
 * payload must be a Statistics and builds a single MatchDayStatistic whose title is a string
 * resource from getTitleRes, while convertToTeamStatistics flattens a TeamStats snapshot into a
 * fixed, ordered list of home/away rows. The two paths share no state and can be called in any
 * order. Missing numbers in the team snapshot become zero, and a single stream statistic always
 * puts its first listed value on the home side and its last on the away side.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.R
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayActivity
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayStatistic
import com.galvimex.andhambourg.data.model.statisitcs.StatisticsItem
import com.galvimex.andhambourg.data.model.statisitcs.StatisticType as TeamStatisticType

import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.stats.StatisticType
import de.lornevex.sdk.model.payloads.stats.Statistics
import de.lornevex.sdk.model.teamstats.TeamStats

import org.threeten.bp.ZonedDateTime

object StatisticsConverter {

    /**
     * The when is an expression with no else branch, so it must cover every SDK StatisticType; a
     * new constant in the SDK stops compilation until it gets a title here.
     */
    private fun getTitleRes(statistics: Statistics) = when (statistics.type) {
        StatisticType.POSSESSION -> R.string.stats_ball_possession
        StatisticType.SHOTS -> R.string.stats_shots
        StatisticType.SHOTS_ON_GOAL -> R.string.stats_shots_on_goal
        StatisticType.ACCURATE_PASSES_IN_PERCENTAGE -> R.string.stats_pass_accuracy
        // The percentage and the count of duels won share one title string, so the two cannot be
        // told apart by title alone.
        StatisticType.DUELS_WON_IN_PERCENTAGE -> R.string.stats_duels_won
        StatisticType.DUELS_WON -> R.string.stats_duels_won
        StatisticType.CORNER_KICKS -> R.string.stats_corners
        StatisticType.OFFSIDES -> R.string.stats_offsides
        StatisticType.FOULS_COMMITTED -> R.string.stats_fouls
        StatisticType.YELLOW_CARDS -> R.string.stats_yellow_cards
        StatisticType.RED_CARDS -> R.string.stats_red_cards
        StatisticType.YELLOW_RED_CARDS -> R.string.stats_yellow_red_cards
    }

    fun convert(matchDayActivity: Activity): MatchDayActivity {
        // The cast throws ClassCastException when the payload is any other kind, so only statistic
        // activities may be routed here.
        val statistics = matchDayActivity.payload as Statistics
        // Values are read by position: for values [58, 42] homeStat is 58f and awayStat 42f; a
        // one-element list gives the same number on both sides, and an empty values or teams list
        // makes first() throw NoSuchElementException. A non-absolute statistic sets import to
        // true, publishedAt must be parseable by ZonedDateTime.parse or the call throws, and
        // missing minute counts fall back to 0.
        return MatchDayStatistic(
            id = statistics.id.toString(),
            key = matchDayActivity.type?.apiTag.orEmpty(),
            statType = getTitleRes(statistics),
            import = statistics.absolute.not(),
            comment = matchDayActivity.comment.orEmpty(),
            // Club id 1 marks the own team
            home = statistics.teams.first().clubId == 1,
            homeStat = statistics.values.first().toFloat(),
            awayStat = statistics.values.last().toFloat(),
            publishedAt = ZonedDateTime.parse(matchDayActivity.publishedAt).toInstant(),
            minutesElapsed = matchDayActivity.minutesElapsed ?: 0,
            injuryMinutesElapsed = matchDayActivity.injuryMinutesElapsed ?: 0
        )
    }

    fun convertToTeamStatistics(statistics: TeamStats): List<StatisticsItem> {
        // Each side is the first team whose alignment is exactly "home" or "away"; if none
        // matches, first throws NoSuchElementException, and any later team with the same alignment
        // is ignored.
        val home = statistics.teams.first { it.alignment == "home" }.stats
        val away = statistics.teams.first { it.alignment == "away" }.stats

        // Rows come out in the order written here; Absolute rows default missing counts to 0 and
        // Percentage rows default to 0f, so an absent value looks the same as a real zero.
        return listOf(
            StatisticsItem.Absolute(
                type = TeamStatisticType.SHOTS,
                homeValue = home.offensive.shots ?: 0,
                awayValue = away.offensive.shots ?: 0
            ),
            StatisticsItem.Absolute(
                type = TeamStatisticType.SHOTS_ON_GOAL,
                homeValue = home.offensive.shotsOnGoal ?: 0,
                awayValue = away.offensive.shotsOnGoal ?: 0
            ),
            StatisticsItem.Percentage(
                type = TeamStatisticType.BALL_POSSESSION,
                homeValue = home.general.possession ?: 0f,
                awayValue = away.general.possession ?: 0f
            ),
            StatisticsItem.Absolute(
                type = TeamStatisticType.DUELS_WON,
                homeValue = home.general.duelsWon ?: 0,
                awayValue = away.general.duelsWon ?: 0
            ),
            StatisticsItem.Percentage(
                type = TeamStatisticType.DUEL_RATE,
                homeValue = home.general.duelsWonInPercentage ?: 0f,
                awayValue = away.general.duelsWonInPercentage ?: 0f
            ),
            StatisticsItem.Absolute(
                type = TeamStatisticType.PASSES,
                homeValue = home.general.passes ?: 0,
                awayValue = away.general.passes ?: 0
            ),
            StatisticsItem.Percentage(
                type = TeamStatisticType.PASS_ACCURACY,
                homeValue = home.general.accuratePassesInPercentage ?: 0f,
                awayValue = away.general.accuratePassesInPercentage ?: 0f
            ),
            StatisticsItem.Absolute(
                type = TeamStatisticType.CORNERS,
                homeValue = home.offensive.cornerKicks ?: 0,
                awayValue = away.offensive.cornerKicks ?: 0
            ),
            StatisticsItem.Absolute(
                type = TeamStatisticType.OFFSIDES,
                homeValue = home.offensive.offsides ?: 0,
                awayValue = away.offensive.offsides ?: 0
            ),
            StatisticsItem.Absolute(
                type = TeamStatisticType.FOULS,
                homeValue = home.foul.foulsCommitted ?: 0,
                awayValue = away.foul.foulsCommitted ?: 0
            ),
            StatisticsItem.Absolute(
                type = TeamStatisticType.YELLOW_CARDS,
                homeValue = home.foul.yellowCards ?: 0,
                awayValue = away.foul.yellowCards ?: 0
            ),
            StatisticsItem.Absolute(
                type = TeamStatisticType.YELLOW_RED_CARDS,
                homeValue = home.foul.yellowRedCards ?: 0,
                awayValue = away.foul.yellowRedCards ?: 0
            ),
            StatisticsItem.Absolute(
                type = TeamStatisticType.RED_CARDS,
                homeValue = home.foul.redCards ?: 0,
                awayValue = away.foul.redCards ?: 0
            )
        )
    }
}
