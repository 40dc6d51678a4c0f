/*
 * Carries the shared activity fields with no defaults; minutesElapsed and injuryTimeElapsed are
 * the only nullable ones.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class EndPenaltyShootout(
    override val id: String,
    override val type: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
) : MatchDayActivity
