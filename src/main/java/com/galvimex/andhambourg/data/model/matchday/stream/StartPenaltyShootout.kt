/*
 * Stream entry implementing MatchDayActivity; publishedAt is a threeten Instant, while both
 * elapsed-time counters are nullable Ints, absent when null.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class StartPenaltyShootout(
   override val id: String,
   override val type: String,
   override val publishedAt: Instant,
   override val minutesElapsed: Int?,
   override val injuryTimeElapsed: Int?,
   override val comment: String
) : MatchDayActivity
