/*
 * Immutable stream entry for an opponent's own goal, with the same fields as the other activity
 * types; minute counts may be null.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class OwnGoalOpponent(
        override val id: String,
        override val type: String,
        override val publishedAt: Instant,
        override val minutesElapsed: Int?,
        override val injuryTimeElapsed: Int?,
        override val comment: String
) : MatchDayActivity
