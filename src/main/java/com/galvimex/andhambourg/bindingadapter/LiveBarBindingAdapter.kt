/*
 * Shows the live score as home : away, or a bare separator before the event starts, once both
 * scores and the status are bound.
 */
package com.galvimex.andhambourg.bindingadapter

import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.model.EventStatus

@BindingAdapter("matchScoreHome", "matchScoreAway", "matchEventStatus", requireAll = true)
fun setMatchScore(textView: TextView, homeScore: Int?, awayScore: Int?, status: EventStatus?) {
    homeScore ?: return
    awayScore ?: return
    status ?: return

    // PRE_EVENT hides the numbers even though both scores are bound; any other status, for example
    // with 2 and 1, shows 2 : 1.
    textView.text =
        if (status == EventStatus.PRE_EVENT) {
            " : "
        } else {
            "$homeScore : $awayScore"
        }

    val activeColor =
        if (status == EventStatus.MID_EVENT) R.color.white else R.color.white
    textView.setTextColor(ContextCompat.getColor(textView.context, activeColor))
}
