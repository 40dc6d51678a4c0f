/*
 * Has the same fields as Var but is its own type, so instances of the two never compare equal,
 * even with identical values.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class VarDecision(
    override val id: String,
    override val type: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String
) : MatchDayActivity
