/*
 * Holds one stream activity; no field has a default, and both elapsed-time counts accept null when
 * unknown.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class EndFirstHalf(
    override val id: String,
    override val type: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
) : MatchDayActivity
