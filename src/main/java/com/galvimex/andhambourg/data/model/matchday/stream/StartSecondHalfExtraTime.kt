/*
 * Carries one MatchDayActivity entry with non-null id, type, publishedAt and comment, and optional
 * minutesElapsed and injuryTimeElapsed values.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class StartSecondHalfExtraTime(
   override val id: String,
   override val type: String,
   override val publishedAt: Instant,
   override val minutesElapsed: Int?,
   override val injuryTimeElapsed: Int?,
   override val comment: String
) : MatchDayActivity
