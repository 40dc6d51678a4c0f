/*
 * A required-field MatchDayActivity record; data-class equality compares all six values, including
 * publishedAt and comment.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class EndSecondHalf(
    override val id: String,
    override val type: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
) : MatchDayActivity
