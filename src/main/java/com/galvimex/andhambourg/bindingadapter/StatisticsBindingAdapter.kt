/*
 * Binding adapters for match statistic rows. One names a statistic in a TextView from its type,
 * and the other picks the home or opponent progress drawable for a bar.
 */
package com.galvimex.andhambourg.bindingadapter

import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.model.statisitcs.StatisticType

@BindingAdapter("statisticType")
fun TextView.setStatisticTypeName(type: StatisticType?) {
    // A null type returns before the lookup, and any type not listed falls to else and returns
    // too, so in both cases the text keeps its previous value.
    val nameId: Int = when (type ?: return) {
        StatisticType.BALL_POSSESSION -> R.string.ball_possession
        StatisticType.DUEL_RATE -> R.string.duel_rate
        StatisticType.DUELS_WON -> R.string.duels_won
        StatisticType.CORNERS -> R.string.corners
        StatisticType.FOULS -> R.string.fouls
        StatisticType.OFFSIDES -> R.string.offsides
        StatisticType.PASSES -> R.string.passes
        StatisticType.PASS_ACCURACY -> R.string.pass_accuracy
        StatisticType.RED_CARDS -> R.string.red_cards
        StatisticType.SHOTS -> R.string.shots
        StatisticType.SHOTS_ON_GOAL -> R.string.shots_on_goal
        StatisticType.YELLOW_CARDS -> R.string.yellow_cards
        StatisticType.YELLOW_RED_CARDS -> R.string.yellow_red_cards
        else -> return
    }

    setText(nameId)
}

@BindingAdapter("isHomeStatistic")
fun ProgressBar.setProgressDrawable(isHome: Boolean?) {
    // True selects the home drawable and false the opponent one; null leaves the current drawable
    // in place.
    isHome?.let {
        val drawableId = if (it) {
            R.drawable.progress_statistics_hsv_home
        } else {
            R.drawable.progress_statistics_opponent_home
        }
        progressDrawable = ContextCompat.getDrawable(context, drawableId)
    }
}
