/*
 * A stream entry pairing two Float values under a title taken from string resources. It has flags
 * for isFirstValueHsv and percentage display, and implements MatchDayActivity like the other
 * stream entries.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import androidx.annotation.StringRes
import org.threeten.bp.Instant

data class MatchDayStatistic(override val id: String,
                             override val type: String,
                             @StringRes val titleRes: Int,
                             val firstValue: Float,
                             val secondValue: Float,
                             val isFirstValueHsv: Boolean,
                             val isPercentage: Boolean,
                             override val comment: String,
                             override val publishedAt: Instant,
                             override val minutesElapsed: Int?,
                             override val injuryTimeElapsed: Int?)
    : MatchDayActivity
