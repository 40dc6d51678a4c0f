/*
 * Value type for a MatchDayActivity entry; the data class generates equals, hashCode and copy over
 * id, type, publishedAt, elapsed fields and comment.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class StartSecondHalf(
   override val id: String,
   override val type: String,
   override val publishedAt: Instant,
   override val minutesElapsed: Int?,
   override val injuryTimeElapsed: Int?,
   override val comment: String
) : MatchDayActivity
