/*
 * Immutable match-day stream entry for a penalty goal; copy() can change any field, since all
 * MatchDayActivity members are constructor properties.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class PenaltyGoal(
        override val id: String,
        override val type: String,
        override val publishedAt: Instant,
        override val minutesElapsed: Int?,
        override val injuryTimeElapsed: Int?,
        override val comment: String
) : MatchDayActivity
