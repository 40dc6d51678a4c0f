/*
 * Immutable stream entry for an opponent's penalty goal; publishedAt is an Instant, so it carries
 * no time zone, and minutes may be null.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class PenaltyGoalOpponent(
        override val id: String,
        override val type: String,
        override val publishedAt: Instant,
        override val minutesElapsed: Int?,
        override val injuryTimeElapsed: Int?,
        override val comment: String
) : MatchDayActivity
