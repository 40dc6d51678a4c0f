/*
 * Immutable match-day stream entry for a missed goal that fills every MatchDayActivity property;
 * either elapsed-minute count may be null.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class MissedGoal(
        override val id: String,
        override val type: String,
        override val publishedAt: Instant,
        override val minutesElapsed: Int?,
        override val injuryTimeElapsed: Int?,
        override val comment: String
) : MatchDayActivity
