/*
 * Immutable MatchDayActivity entry whose six overridden properties define equality and copy;
 * minutesElapsed and injuryTimeElapsed may be null.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class StartFirstHalf(
   override val id: String,
   override val type: String,
   override val publishedAt: Instant,
   override val minutesElapsed: Int?,
   override val injuryTimeElapsed: Int?,
   override val comment: String
) : MatchDayActivity
