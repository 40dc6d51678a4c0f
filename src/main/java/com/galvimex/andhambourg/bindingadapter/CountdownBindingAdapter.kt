/*
 * Starts a CountdownView toward a match start instant in the given ChronoUnit, setting end time
 * and unit through chained calls before start().
 */
package com.galvimex.andhambourg.bindingadapter

import androidx.databinding.BindingAdapter
import com.galvimex.andhambourg.matchday.CountdownView
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

/**
 * Custom BindingAdapters used inside the application.
 *
 */

@BindingAdapter("matchStartTime", "timeUnit")
fun CountdownView.setCountdown(instant: Instant?, unit: ChronoUnit?) {
    // A null instant or unit leaves the view untouched, so no countdown starts until both are
    // bound.
    instant ?: return
    unit ?: return
    this.setEndTime(instant)
        .setTimeUnit(unit)
        .start()
}
