/*
 * Decides which match center tabs exist for one match and creates the fragment behind each tab for
 * a ViewPager2. The page list is computed once, at construction, from the tournament type and the
 * match state flags. Item count, fragment creation, getPage and the table position all read that
 * same list, so they always agree on tab order. Because the flags are constructor values, a change
 * in match state needs a new adapter before the tabs change.
 */
package com.galvimex.andhambourg.matchcenter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galvimex.andhambourg.data.model.Tournament
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayActivityFilter
import com.galvimex.andhambourg.matchcenter.goal_getters.GoalGettersFragment
import com.galvimex.andhambourg.matchcenter.matchday.MatchDayMatchCenterFragment
import com.galvimex.andhambourg.matchcenter.matchinfo.MatchInfoFragment
import com.galvimex.andhambourg.matchcenter.scorers.ScorersFragment
import com.galvimex.andhambourg.matchcenter.team.LineUpFormationFragment
import com.galvimex.andhambourg.matchcenter.team.LineUpListFragment
import com.galvimex.andhambourg.matchcenter.team.SquadFragment
import com.galvimex.andhambourg.matchday.MatchDayActivitiesFragment
import com.galvimex.andhambourg.matchday.PollsFragment
import com.galvimex.andhambourg.matches.ranking.RankingFragment
import com.galvimex.andhambourg.statistics.StatisticsFragment
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class MatchCenterPagerAdapter(
    fragment: Fragment,
    private val tournamentTypeId: Int,
    private val matchId: Int,
    private val isScheduled: Boolean,
    private val isPastMatch: Boolean,
    private val isLive: Boolean,
    private val isMatchDayStreamAvailable: Boolean,
    private val lineupComplete: Boolean,
    private val homeTeamId: Int,
    private val awayTeamId: Int
) : FragmentStateAdapter(fragment) {

    /**
     * Each label is the German tab title shown for that page.
     */
    enum class MatchPage(val label: String) {
        MATCH_INFO("SPIELINFO"),
        MATCHDAY("SPIELTAG"),
        MATCHDAY_GAMES("SPIELE"),
        TABLE("TABELLE"),
        SQUAD("KADER"),
        SCORERS("SCORER"),
        GOAL_GETTERS("TORSCHÜTZEN"),
        LINE_UP("AUFSTELLUNG"),
        STATISTICS("STATISTIKEN"),
        POLLS("UMFRAGE")
    }

    /**
     * Built once by the initializer, and its order is the tab order. Later changes to match state
     * do not update it.
     */
    val pages = generatePages()

    /**
     * Pages are added in a fixed order, each behind its own condition. For a live match in a
     * tournament outside the listed exclusions, with no stream and a complete lineup, the list is
     * MATCH_INFO, STATISTICS, LINE_UP, MATCHDAY_GAMES, TABLE, SCORERS, GOAL_GETTERS. For a
     * scheduled FRIENDLY_GAME_HSV match with no stream and an incomplete lineup, it is only
     * MATCH_INFO and SQUAD.
     */
    private fun generatePages(): List<MatchPage> {
        val tournament = Tournament.getTournament(tournamentTypeId)
        return mutableListOf<MatchPage>().apply {
            add(MatchPage.MATCH_INFO)
            if (isMatchDayStreamAvailable) {
                add(MatchPage.MATCHDAY)
            }
            if ((isLive || isPastMatch) && (tournament != Tournament.FRIENDLY_GAME_HSV)) {
                add(MatchPage.STATISTICS)
            }
            // This check and the next are exact opposites, so exactly one of LINE_UP or SQUAD is
            // always present.
            if (lineupComplete) {
                add(MatchPage.LINE_UP)
            }
            if (!lineupComplete) {
                add(MatchPage.SQUAD)
            }
            if (isMatchDayStreamAvailable) {
                add(MatchPage.POLLS)
            }
            if (tournament != Tournament.FRIENDLY_GAME_HSV) {
                add(MatchPage.MATCHDAY_GAMES)
            }
            // The table tab is left out for the cup, the European competitions and friendlies.
            if (tournament != Tournament.DFB_CUP &&
                tournament != Tournament.CHAMPIONS_LEAGUE &&
                tournament != Tournament.EUROPE_LEAGUE &&
                tournament != Tournament.EUROPE_LEAGUE_QUALIFYING &&
                tournament != Tournament.FRIENDLY_GAME_HSV
            ) {
                add(MatchPage.TABLE)
            }
            // Scorers and goal getters use the same condition as statistics, so these three tabs
            // appear or disappear together.
            if ((isLive || isPastMatch) && (tournament != Tournament.FRIENDLY_GAME_HSV)) {
                add(MatchPage.SCORERS)
                add(MatchPage.GOAL_GETTERS)
            }
        }
    }

    override fun getItemCount(): Int {
        return pages.count()
    }

    /**
     * position must be below pages.size, because pages[position] throws otherwise. isScheduled
     * reaches only the match info page.
     */
    override fun createFragment(position: Int): androidx.fragment.app.Fragment {
        val page = pages[position]

        return when (page) {
            MatchPage.MATCH_INFO -> MatchInfoFragment.newInstance(
                tournamentTypeId,
                matchId,
                isScheduled
            )
            MatchPage.MATCHDAY -> MatchDayActivitiesFragment.newInstance(
                MatchDayActivityFilter.NONE
            )
            MatchPage.MATCHDAY_GAMES -> MatchDayMatchCenterFragment.newInstance()
            MatchPage.TABLE -> RankingFragment()
            MatchPage.SQUAD -> SquadFragment.newInstance(
                homeTeamId,
                awayTeamId
            )
            MatchPage.SCORERS -> ScorersFragment.newInstance(tournamentTypeId)
            MatchPage.GOAL_GETTERS -> GoalGettersFragment.newInstance(tournamentTypeId)
            // Friendlies get the list layout and every other tournament gets the formation layout.
            // The check compares raw ids rather than the Tournament value used in generatePages.
            MatchPage.LINE_UP -> {
                if (tournamentTypeId != Tournament.FRIENDLY_GAME_HSV.id) {
                    LineUpFormationFragment.newInstance(matchId, tournamentTypeId)
                } else {
                    LineUpListFragment.newInstance(matchId)
                }
            }
            MatchPage.STATISTICS -> StatisticsFragment.newInstance()
            MatchPage.POLLS -> PollsFragment.newInstance()
        }
    }

    fun getPage(position: Int): MatchPage {
        return pages[position]
    }

    /**
     * Returns null when no TABLE page exists, for example for DFB_CUP matches. In the live league
     * example above it returns 4.
     */
    fun getRankingPosition(): Int? {
        var index = pages.indexOfFirst { it == MatchPage.TABLE }
        return if (index == -1) null else index
    }
}
