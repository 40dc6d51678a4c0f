/*
 * Adds the two club ids and their scores to the six shared activity fields; all four are non-null
 * Ints required at construction.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class EndMatch(
    override val id: String,
    override val type: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    val homeClubId: Int,
    val guestClubId: Int,
    val homeScore: Int,
    val guestScore: Int,
) : MatchDayActivity
