/*
 * Binding adapters for matchday list rows. Two of them pick a background colour and a live icon
 * from a boolean flag, and two set half-time and result text from a MatchdayMatch. Each one
 * returns without touching the view when its input is null. The result strings are taken from
 * MatchdayMatch as they are, and only the start time is formatted here, through time().
 */
package com.galvimex.andhambourg.bindingadapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.model.matchday.MatchdayMatch
import com.galvimex.andhambourg.extensions.time

@BindingAdapter("highlightHsvItem")
fun highlightHSVItems(view: ViewGroup, isHsvItem: Boolean?) {
    // A null flag leaves the current background colour in place.
    if (isHsvItem == null) return
    view.setBackgroundColor(
        if (isHsvItem) {
            ContextCompat.getColor(view.context, R.color.hsv_blue_light)
        } else {
            ContextCompat.getColor(view.context, R.color.hsv_dark_blue_alpha55)
        }
    )
}

@BindingAdapter("liveIcon")
fun highlightLiveIcon(view: ImageView, shouldHighlightLiveElement: Boolean?) {
    if (shouldHighlightLiveElement == null) return
    view.setImageDrawable(
        if (shouldHighlightLiveElement) {
            ContextCompat.getDrawable(view.context, R.drawable.ic_live_white)
        } else {
            ContextCompat.getDrawable(view.context, R.drawable.ic_live)
        }
    )
}

@BindingAdapter("matchdayHalfTimeScore")
fun setMatchdayHalfTimeScore(view: TextView, matchdayMatch: MatchdayMatch?) {
    if (matchdayMatch == null) return
    // The half-time result shows only for past or live matches, and every other state clears the
    // text.
    view.text = when {
        matchdayMatch.isPastMatch -> matchdayMatch.matchMidResult
        matchdayMatch.isLive -> matchdayMatch.matchMidResult
        else -> ""
    }
}

@BindingAdapter("matchdayMatchInfo")
fun setMatchdayMatchTime(view: TextView, matchdayMatch: MatchdayMatch?) {
    if (matchdayMatch == null) return
    // The precedence matches setMatchStatus: past or live shows the result, then scheduled shows
    // the start time, then postponed, and anything else shows the not-scheduled string.
    view.text = when {
        matchdayMatch.isPastMatch || matchdayMatch.isLive -> {
            matchdayMatch.matchResult
        }
        matchdayMatch.isScheduled -> matchdayMatch.matchStartDateTime.time()
        matchdayMatch.isPostponed -> view.context.getString(R.string.postponed)
        else -> view.context.getString(R.string.schedule_not_scheduled)
    }
}
