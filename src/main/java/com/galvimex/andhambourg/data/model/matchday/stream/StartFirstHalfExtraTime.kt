/*
 * Holds one MatchDayActivity entry as a data class, so two instances are equal only when all six
 * properties match.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class StartFirstHalfExtraTime(
   override val id: String,
   override val type: String,
   override val publishedAt: Instant,
   override val minutesElapsed: Int?,
   override val injuryTimeElapsed: Int?,
   override val comment: String
) : MatchDayActivity
