/*
 * Carries only the six shared activity fields and no extra data; elapsed minutes and injury time
 * may be null.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class Var(
    override val id: String,
    override val type: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String
) : MatchDayActivity
