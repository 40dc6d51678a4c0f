/*
 * Binding adapters that fill the rows of a ranking table. Each takes a row's ranks, outcomes or
 * ranking, plus the shared RankingFilter, and shows the all, home or away figure. Adapters bound
 * to two attributes do nothing until both values are non-null, so a row keeps its old text or icon
 * while either one is missing. The highlight and rank-line adapters instead set their views on
 * every call, clearing or hiding them when the flag is absent or false.
 */
package com.galvimex.andhambourg.bindingadapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.model.Tournament
import com.galvimex.andhambourg.data.model.rankings.HeadingRanking
import com.galvimex.andhambourg.data.model.rankings.Ranking
import com.galvimex.andhambourg.matches.ranking.RankingAdapter

import de.lornevex.sdk.model.ranking.Outcomes
import de.lornevex.sdk.model.ranking.Ranks

/**
 * Only an explicit true paints the light blue. False and null both set the background to null,
 * which also removes any drawable the layout gave the view.
 */
@BindingAdapter("highlightHsvItems")
fun highlightHsvItems(viewGroup: ViewGroup, highlight: Boolean?) {
    if (highlight == true) {
        viewGroup.setBackgroundColor(
            ContextCompat.getColor(
                viewGroup.context,
                R.color.hsv_blue_light
            )
        )
    } else {
        viewGroup.background = null
    }
}

@BindingAdapter("tournamentHeading")
fun TextView.setRankingHeading(heading: HeadingRanking?) {
    heading?.let {
        // Exactly one heading source must be set: a resource id alone is resolved through the
        // context, and a string alone is used as is. When both or neither are set, the text
        // becomes empty, while a null heading leaves the text untouched.
        text = if (it.headingString == null && it.headingStringRes != null) {
            context.getString(it.headingStringRes!!)
        } else if (it.headingString != null && it.headingStringRes == null) {
            it.headingString
        } else {
            ""
        }
    }
}

@BindingAdapter("rankNumber", "rankingFilter")
fun TextView.setRankNumber(
    ranks: Ranks?,
    rankingFilter: RankingAdapter.RankingFilter?
) {
    // The filter picks which of the three rank records supplies the number. A team ranked 3
    // overall and 5 at home shows 3 under ALL and 5 under HOME.
    ranks?.let { nonNullRanks ->
        rankingFilter?.let { nonNullRankingFilter ->
            val rankNumber = when (nonNullRankingFilter) {
                RankingAdapter.RankingFilter.ALL -> nonNullRanks.all.rank
                RankingAdapter.RankingFilter.HOME -> nonNullRanks.home.rank
                RankingAdapter.RankingFilter.AWAY -> nonNullRanks.away.rank
            }
            text = rankNumber.toString()
        }
    }
}

@BindingAdapter("rankTrend", "rankingFilter")
fun ImageView.setRankTrend(
    ranks: Ranks?,
    rankingFilter: RankingAdapter.RankingFilter?
) {
    ranks?.let { nonNullRanks ->
        rankingFilter?.let { nonNullRankingFilter ->
            val trend = when (nonNullRankingFilter) {
                RankingAdapter.RankingFilter.ALL -> nonNullRanks.all.trend
                RankingAdapter.RankingFilter.HOME -> nonNullRanks.home.trend
                RankingAdapter.RankingFilter.AWAY -> nonNullRanks.away.trend
            }
            // Any positive trend shows the up icon and any negative trend the down icon, whatever
            // its size, so trends of 1 and 7 look the same; zero shows the circle.
            setImageResource(
                when {
                    trend > 0 -> R.drawable.ic_ranking_up
                    trend < 0 -> R.drawable.ic_ranking_down
                    else -> R.drawable.ic_ranking_circle
                }
            )
        }
    }
}

@BindingAdapter("totalPoints", "rankingFilter")
fun TextView.setTotalPoints(
    outcomes: Outcomes?,
    rankingFilter: RankingAdapter.RankingFilter?
) {
    // Overall points come from the outcome record, while home and away have records of their own.
    outcomes?.let { nonNullOutcomes ->
        rankingFilter?.let { nonNullRankingFilter ->
            val points = when (nonNullRankingFilter) {
                RankingAdapter.RankingFilter.ALL -> nonNullOutcomes.outcome.standingPoints
                RankingAdapter.RankingFilter.HOME -> nonNullOutcomes.home.standingPoints
                RankingAdapter.RankingFilter.AWAY -> nonNullOutcomes.away.standingPoints
            }
            text = points.toString()
        }
    }
}

@BindingAdapter("matchesPlayed", "rankingFilter")
fun TextView.setMatchesPlayed(
    ranking: Ranking?,
    rankingFilter: RankingAdapter.RankingFilter?
) {
    ranking?.let { nonNullRanking ->
        rankingFilter?.let { nonNullRankingFilter ->
            val matchesPlayed = when (nonNullRankingFilter) {
                RankingAdapter.RankingFilter.ALL -> nonNullRanking.matchesPlayedAll
                RankingAdapter.RankingFilter.HOME -> nonNullRanking.matchesPlayedHome
                RankingAdapter.RankingFilter.AWAY -> nonNullRanking.matchesPlayedAway
            }
            text = matchesPlayed.toString()
        }
    }
}

@BindingAdapter("goalDifference", "rankingFilter")
fun TextView.setGoalDifference(
    outcomes: Outcomes?,
    rankingFilter: RankingAdapter.RankingFilter?
) {
    // Scored and conceded are shown side by side as for:against rather than as a signed
    // difference, so 45 and 30 become "45:30".
    outcomes?.let { nonNullOutcomes ->
        rankingFilter?.let { nonNullRankingFilter ->
            text = when (nonNullRankingFilter) {
                RankingAdapter.RankingFilter.ALL -> {
                    String.format(
                        "%s:%s",
                        nonNullOutcomes.outcome.pointsScoredFor,
                        nonNullOutcomes.outcome.pointsScoredAgainst
                    )
                }
                RankingAdapter.RankingFilter.HOME -> {
                    String.format(
                        "%s:%s",
                        nonNullOutcomes.home.pointsScoredFor,
                        nonNullOutcomes.home.pointsScoredAgainst
                    )
                }
                RankingAdapter.RankingFilter.AWAY -> {
                    String.format(
                        "%s:%s",
                        nonNullOutcomes.away.pointsScoredFor,
                        nonNullOutcomes.away.pointsScoredAgainst
                    )
                }
            }
        }
    }
}

/**
 * The view is visible only when position is 3, 4, 16 or 17 and isMatchInfo is not true. A null
 * isMatchInfo counts as not match info.
 */
@BindingAdapter("isRankLineVisible", "isMatchInfo", "tournamentId")
fun View.setRankLineVisible(
    position: Int,
    isMatchInfo: Boolean?,
    tournamentId: Int?
) {
    // The line is never shown in match info
    val isVisible = (
            isMatchInfo != true
                    && (position == 3
                    || position == 4
                    || position == 16
                    || position == 17))
    // True only for the two Nachwuchsliga tournament ids, and a null id counts as neither.
    val isDfbLeague = ((tournamentId != null)
            && (tournamentId == Tournament.MALE_U19_DFB_NACHWUCHSLIGA.id)
            ) || ((tournamentId != null)
            && (tournamentId == Tournament.MALE_U17_DFB_NACHWUCHSLIGA.id))

    // The tournament check comes first, so in those tournaments the line stays hidden even at a
    // listed position. INVISIBLE rather than GONE keeps the view's space in the layout.
    visibility = when {
        isDfbLeague -> {
            View.INVISIBLE
        }
        isVisible -> {
            View.VISIBLE
        }
        else -> {
            View.INVISIBLE
        }
    }
}
