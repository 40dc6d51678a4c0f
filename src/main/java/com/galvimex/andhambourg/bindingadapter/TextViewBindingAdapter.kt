/*
 * Binding adapters that turn model values into TextView text and colour: relative news times,
 * hour-minute times, integers with an optional blanked value, player names, and percentages or
 * counts animated with a ValueAnimator. The animated adapters keep their animator in the view's
 * tag, so a later binding can cancel it before starting again.
 */
package com.galvimex.andhambourg.bindingadapter

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.text.format.DateUtils
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.model.squad.SquadPlayer
import com.galvimex.andhambourg.extensions.time

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

import kotlin.math.roundToInt

@BindingAdapter("timeAgo")
@SuppressLint("SetTextI18n")
fun TextView.setDateTimeNews(date: Instant?) {
    date ?: return

    // This is the number of seconds from the date to now. A future date gives a negative value and
    // so falls into the first branch.
    val duration = date.until(Instant.now(), ChronoUnit.SECONDS)
    val now = LocalDateTime.now(ZoneId.systemDefault())
    val dateTime = LocalDateTime.ofInstant(date, ZoneId.systemDefault())

    // The ranges are checked in order. Up to 90 s shows just now, up to 10 minutes shows a few
    // minutes ago, and under 12 hours shows a DateUtils relative span. After that comes today or
    // yesterday by calendar day, and otherwise dd.MM.yyyy. A date 14 hours old on today's date
    // shows today, and one three days back shows its date.
    text = when {
        duration <= 90L -> {
            context.getString(R.string.just_now)
        }
        duration <= 600L -> {
            context.getString(R.string.a_few_minutes_ago)
        }
        duration < 3600L -> {
            DateUtils.getRelativeTimeSpanString(
                date.toEpochMilli(),
            ).toString()
        }
        duration < 43200L -> {
            DateUtils.getRelativeTimeSpanString(
                date.toEpochMilli(),
            ).toString()
        }
        dateTime.toLocalDate() == now.toLocalDate() -> {
            context.getString(R.string.today)
        }
        dateTime.toLocalDate() == now.minusDays(1).toLocalDate() -> {
            context.getString(R.string.yesterday)
        }
        else -> {
            val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
            LocalDateTime.ofInstant(date, ZoneId.systemDefault()).format(formatter)
        }
    }
}

@BindingAdapter("timeHourMin")
fun setTime(textView: TextView, instant: Instant?) {
    instant?.let {
        textView.text = time(it)
    }
}

/**
 * With requireAll set to false, either attribute may be absent and arrive as null. A number equal
 * to ignoreInt shows as empty, so 0 with ignoreInt 0 gives "". A null number leaves the text as it
 * was.
 */
@BindingAdapter(value = ["intToString", "ignoreInt"], requireAll = false)
fun TextView.setIntToString(number: Int?, ignore: Int?) {
    number?.let {
        text = if (it == ignore) {
            ""
        } else {
            it.toString()
        }
    }
}

@BindingAdapter("playerName")
fun TextView.setPlayerName(player: SquadPlayer?) {
    text = if (player == null) "" else "${player.firstName} ${player.lastName}"
}

@BindingAdapter("hasHsvColor")
fun TextView.setHsvColor(hasHsvColor: Boolean?) {
    hasHsvColor?.let {
        val color = if (it) {
            R.color.hsv_blue_800
        } else {
            R.color.grey
        }
        setTextColor(ContextCompat.getColor(context, color))
    }
}

@BindingAdapter("animatePercentage")
fun TextView.setAnimatePercentage(percentage: Float?) {
    percentage ?: return
    // A view bound again stops the animation of its previous value first.
    (tag as? ValueAnimator)?.cancel()

    if (percentage < 8f) {
        val value = percentage.roundToInt()
        text = resources.getString(R.string.percentage, value)
    } else {
        // Values under 8 were written directly above. Here, with a single value, the animator runs
        // from 0 to the percentage over one second, rounding each frame, so 57.6 counts up to 58.
        val animator = ValueAnimator.ofFloat(percentage)
        tag = animator
        animator?.apply {
            addUpdateListener {
                val value = (it.animatedValue as Float).roundToInt()
                text = resources.getString(R.string.percentage, value)
            }

            duration = 1000
            start()
        }
    }
}

@BindingAdapter("animateAbsolute")
fun TextView.setAnimatePercentageAbsolute(percentage: Int?) {
    percentage ?: return
    // As in setAnimatePercentage, a running animation of the previous value stops first.
    (tag as? ValueAnimator)?.cancel()

    // The threshold matches the float version: counts under 8 are set at once, and larger ones
    // count up from 0 over one second.
    if (percentage < 8) {
        text = percentage.toString()
    } else {
        val animator = ValueAnimator.ofInt(percentage)
        tag = animator
        animator?.apply {
            addUpdateListener {
                text = (it.animatedValue as Int).toString()
            }

            duration = 1000
            start()
        }
    }
}
