/*
 * Binding adapters for the match info screen: a calendar entry button, venue name, formatted date,
 * a cut-out of the ranking table around the HSV row, and the tournament title. The calendar
 * adapter sets the button's visibility and installs a click listener. That listener records a
 * download tracking event and then fires an ACTION_INSERT intent for the device calendar. The
 * ranking adapter rebuilds the LinearLayout's children on each bind.
 */
package com.galvimex.andhambourg.bindingadapter

import android.content.Intent
import android.provider.CalendarContract
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.common.TimeUtil
import com.galvimex.andhambourg.data.model.Tournament
import com.galvimex.andhambourg.data.model.matchfacts.MatchFacts
import com.galvimex.andhambourg.data.model.matchfacts.Site
import com.galvimex.andhambourg.data.model.rankings.Ranking
import com.galvimex.andhambourg.data.model.rankings.RankingItem
import com.galvimex.andhambourg.extensions.trackEvent
import com.galvimex.andhambourg.matchcenter.views.RankingView
import com.galvimex.andhambourg.tracking.TrackingEvent
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

@BindingAdapter("calendarAddEvent", "isScheduled")
fun setMatchInfoCalendarInput(
    view: ConstraintLayout,
    matchFacts: MatchFacts?,
    isScheduled: Boolean?
) {
    matchFacts ?: return
    // Whole UTC days are compared, so the button shows only for a scheduled match on a later day.
    // A match later today hides it.
    view.isVisible = matchFacts.startDateTime.truncatedTo(ChronoUnit.DAYS) > Instant.now()
        .truncatedTo(ChronoUnit.DAYS) && isScheduled == true
    // The listener captures this matchFacts, and a later bind replaces the listener with a new
    // one.
    view.setOnClickListener {
        view.context.trackEvent(TrackingEvent.Download(fileName = "${matchFacts.homeClubName} - ${matchFacts.awayClubName}", fileType = "calendar"))

        val startDateTime = matchFacts.startDateTime
        val intent = Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
            putExtra(CalendarContract.Events.TITLE, "${matchFacts.homeClubName} - ${matchFacts.awayClubName}")
            // The location is "name, city" when a site is present, and an empty string otherwise.
            putExtra(
                CalendarContract.Events.EVENT_LOCATION,
                matchFacts.matchFactsSite?.let { "${it.name}, ${it.city}" }.orEmpty()
            )
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDateTime.toEpochMilli())
            // The end time is the start plus 90 minutes (5400 seconds).
            putExtra(
                CalendarContract.EXTRA_EVENT_END_TIME,
                startDateTime.plusSeconds(90 * 60).toEpochMilli()
            )
        }
        // The intent is started only when some activity can handle it, so a device without a
        // calendar app does nothing instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(view.context.packageManager) != null) {
            view.context.startActivity(intent)
        }
    }
}

@BindingAdapter("matchInfoGeneralMatchAddress")
fun setMatchInfoGeneralMatchAddress(
    view: TextView,
    matchFactsSite: Site?
) {
    matchFactsSite ?: return
    view.text = matchFactsSite.name
}

@BindingAdapter("matchInfoGeneralMatchDateTime")
fun setMatchInfoGeneralMatchDateTime(
    view: TextView,
    date: Instant?
) {
    date ?: return
    view.text = TimeUtil.toMatchCustomDateTimeWeekday(date)
}

@BindingAdapter("matchInfoRanking")
fun setMatchInfoRanking(
    view: LinearLayout,
    rankingList: List<RankingItem>?
) {
    // A null or empty list keeps the existing rows.
    if (rankingList.isNullOrEmpty()) return

    // The old rows are cleared first so that rebinding does not append duplicates.
    view.removeAllViews()
    val context = view.context
    val rankings = rankingList.filterIsInstance<Ranking>()

    // Show the HSV ranking together with its direct neighbours
    val rankingIndex = rankings.indexOfFirst { it.isHsv }
    // For example, with 18 rankings, HSV at index 5 gives the slice 4..6, index 0 gives 0..1, and
    // index 17 gives 16..17. With no HSV row, indexOfFirst returns -1, so both bounds become 0 and
    // only the first ranking is shown.
    val startIndex = if (rankingIndex > 0) rankingIndex - 1 else 0
    val stopIndex = if (rankingIndex + 1 < rankings.size) rankingIndex + 1 else rankingIndex

    // After sorting by overall rank, the index is the row's position within this slice (0 to 2),
    // not its table rank.
    rankings.slice(startIndex..stopIndex)
        .sortedBy { it.ranks.all.rank }
        .withIndex()
        .forEach { (index, rank) ->
            view.addView(
                RankingView(context)
                    .apply {
                        rankingItem = rank
                        rankingPosition = index
                    }
            )
        }
}

@BindingAdapter("matchName", "tournamentId")
fun setTournamentName(
    view: TextView,
    tournamentString: String?,
    tournamentInt: Int?
) {
    // Both relegation tournaments share one string, as do friendly and NONE. Any other tournament
    // gives an empty name.
    var tournamentName: String? = when (Tournament.getTournament(tournamentInt)) {
        Tournament.BUNDESLIGA_1 -> view.context.getString(R.string.bundesliga_1)
        Tournament.BUNDESLIGA_1_RELEGATION -> view.context.getString(R.string.bundesliga_relegation)
        Tournament.BUNDESLIGA_2 -> view.context.getString(R.string.bundesliga_2)
        Tournament.BUNDESLIGA_2_RELEGATION -> view.context.getString(R.string.bundesliga_relegation)
        Tournament.CHAMPIONS_LEAGUE -> view.context.getString(R.string.champions_league)
        Tournament.DFB_CUP -> view.context.getString(R.string.dfb_pokal)
        Tournament.EUROPE_LEAGUE -> view.context.getString(R.string.europa_league)
        Tournament.EUROPE_LEAGUE_QUALIFYING -> view.context.getString(R.string.europa_league_qualifying)
        Tournament.FRIENDLY_GAME_HSV -> view.context.getString(R.string.friendly_match)
        Tournament.NONE -> view.context.getString(R.string.friendly_match)
        else -> ""
    }

    // A non-empty matchName always overrides the name mapped from the tournament id.
    if (!tournamentString.isNullOrEmpty()) {
        tournamentName = tournamentString
    }

    view.text = tournamentName
}
