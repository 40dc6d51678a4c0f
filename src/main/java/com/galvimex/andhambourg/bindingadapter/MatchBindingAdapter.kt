/*
 * Data-binding adapters that turn match fields into what schedule and result views show: the row
 * background, score or status text, an extra-time label, dates, half-time scores and tournament
 * logos. Data binding calls each top-level function when its bound attributes change. Several of
 * them return early on a null input and leave the view as it was. They share no state. Dates are
 * formatted through TimeUtil and the time() extension, and colours and drawables are loaded from
 * app resources through ContextCompat.
 */
package com.galvimex.andhambourg.bindingadapter

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.common.TimeUtil
import com.galvimex.andhambourg.data.model.Period
import com.galvimex.andhambourg.data.model.Tournament
import com.galvimex.andhambourg.extensions.time
import org.threeten.bp.Instant

@BindingAdapter("backgroundScheduleItem")
fun setBackgroundScheduleItem(
    view: View,
    scheduleItemAtHome: Boolean?
) {
    // A null flag keeps whatever background the view already has.
    if (scheduleItemAtHome == null) return

    val hsvBlue = ContextCompat.getColor(view.context, R.color.hsv_blue_600)

    val homeColorBackgroundRes = if (scheduleItemAtHome) {
        R.drawable.bg_item_schedule_home
    } else {
        R.drawable.bg_item_schedule_away
    }
    val backgroundColor = ContextCompat.getDrawable(view.context, homeColorBackgroundRes)
    // The home or away drawable becomes the ripple content, so a touch draws a blue ripple over
    // it. With no mask, the ripple is masked against that content layer.
    view.background = RippleDrawable(ColorStateList.valueOf(hsvBlue), backgroundColor, null)
}

@BindingAdapter("extraTimeInfo")
fun setExtraTimeInfo(
    view: TextView,
    periods: List<Period>?
) {
    // The flag passed is true only for a non-empty list.
    view.setVisibility(!(periods == null || periods.isEmpty()))

    // An empty list falls through. maxByOrNull gives null, the period number becomes 0, and the
    // text is set to the empty string resource.
    if (periods == null) {
        return
    }

    val lastPeriodNumber = periods
        .maxByOrNull { it.number }
        ?.number ?: 0
    // Highest period numbers map to labels like this: periods 1..5 give 5, which selects
    // after_penalty_shootout; periods 1..3 give 3, which selects after_extra_time; periods 1..2
    // fall to the empty string.
    val infoText = when {
        lastPeriodNumber > 4 -> R.string.after_penalty_shootout
        lastPeriodNumber > 2 -> R.string.after_extra_time
        else -> R.string.empty
    }
    view.text = view.context.getString(infoText)
}

@BindingAdapter("matchStartDate")
fun setMatchStartDate(
    view: TextView,
    matchStartDate: Instant?
) {
    matchStartDate ?: return
    view.text = TimeUtil.toScheduleDate(matchStartDate)
}

@BindingAdapter(
    value = [
        "isLive",
        "isPastMatch",
        "isScheduled",
        "startTime",
        "homeScore",
        "awayScore",
        "isPostponed"
    ]
)
fun setMatchStatus(
    view: TextView,
    isLive: Boolean?,
    isPastMatch: Boolean?,
    isScheduled: Boolean?,
    startDateTime: Instant?,
    homeScore: Int?,
    awayScore: Int?,
    isPostponed: Boolean?
) {
    // The three state flags, the start time and both scores must all be present, even for a
    // scheduled match whose scores are never shown. Otherwise the text and colour stay unchanged.
    if (isLive == null || isPastMatch == null || isScheduled == null) return
    if (startDateTime == null) return
    if (homeScore == null || awayScore == null) return

    // Order decides precedence. Live or past beats scheduled, and postponed is checked only when
    // the match is not scheduled. A null isPostponed counts as false.
    view.text = when {
        isLive || isPastMatch -> view.context.getString(R.string.match_score, homeScore, awayScore)
        isScheduled -> startDateTime.time()
        isPostponed == true -> view.context.getString(R.string.postponed)
        else -> view.context.getString(R.string.schedule_not_scheduled)
    }

    view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
}

@BindingAdapter("isLive", "isPastMatch", "homeMidScore", "awayMidScore")
fun setMidMatchResult(
    view: TextView,
    isLive: Boolean?,
    isPastMatch: Boolean?,
    homeMidScore: Int?,
    awayMidScore: Int?
) {
    if (isLive == null || isPastMatch == null) return
    // A missing half-time score is shown as "-". For example, home 1 and away null are formatted
    // as 1 and "-".
    val hMidScore = homeMidScore ?: "-"
    val aMidScore = awayMidScore ?: "-"

    // A match that is neither live nor past gets empty text.
    view.text = when {
        isLive -> view.context.getString(R.string.match_mid_score, hMidScore, aMidScore)
        isPastMatch -> view.context.getString(R.string.match_mid_score, hMidScore, aMidScore)
        else -> ""
    }

    view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
}

/**
 * With requireAll = false the adapter runs when only one attribute is set. An unset
 * goneIfInvisible arrives as false.
 */
@BindingAdapter(value = ["tournamentLogo", "goneIfInvisible"], requireAll = false)
fun setTournamentLogo(
    view: ImageView,
    tournament: Int?,
    goneIfInvisible: Boolean
) {
    // Both the friendly and NONE ids use the friendly icon. A null or unknown id falls back to the
    // transparent colour resource.
    val logo = when {
        tournament == Tournament.BUNDESLIGA_2.id -> R.drawable.ic_bundesliga_2
        tournament == Tournament.BUNDESLIGA_1.id -> R.drawable.ic_bundesliga_1
        tournament == Tournament.CHAMPIONS_LEAGUE.id -> R.drawable.ic_cl
        tournament == Tournament.DFB_CUP.id -> R.drawable.ic_dfb
        tournament == Tournament.FRIENDLY_GAME_HSV.id -> R.drawable.ic_friendlygame
        tournament == Tournament.NONE.id -> R.drawable.ic_friendlygame
        tournament == Tournament.EUROPE_LEAGUE.id -> R.drawable.ic_el
        else -> android.R.color.transparent
    }
    view.setImageResource(logo)
    // The view is hidden only when this was requested and no logo matched. Otherwise it stays
    // visible, even when it shows the transparent image.
    view.visibility = if (goneIfInvisible && logo == android.R.color.transparent) View.GONE else View.VISIBLE
}

@BindingAdapter("upcomingMatchStartTime")
fun setUpcomingMatchStartTime(view: TextView, upcomingStartTime: Instant?) {
    if (upcomingStartTime == null) return
    view.text = TimeUtil.toFullDateTimeWithLinebreak(upcomingStartTime)
}
