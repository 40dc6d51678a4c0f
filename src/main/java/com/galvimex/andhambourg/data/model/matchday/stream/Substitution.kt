/*
 * Records one player change as a match-day activity, adding the outgoing and incoming players'
 * last names and uniform numbers to the shared activity fields.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class Substitution(
    override val id: String,
    override val type: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    val originalPlayerLastName: String,
    val originalPlayerUniformNumber: Int,
    val replacingPlayerLastName: String,
    val replacingPlayerUniformNumber: Int
) : MatchDayActivity
