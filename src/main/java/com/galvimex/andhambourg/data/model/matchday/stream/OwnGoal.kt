/*
 * Immutable match-day stream entry for an own goal that supplies all MatchDayActivity properties;
 * equality compares every field, the comment included.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class OwnGoal(
        override val id: String,
        override val type: String,
        override val publishedAt: Instant,
        override val minutesElapsed: Int?,
        override val injuryTimeElapsed: Int?,
        override val comment: String
) : MatchDayActivity
