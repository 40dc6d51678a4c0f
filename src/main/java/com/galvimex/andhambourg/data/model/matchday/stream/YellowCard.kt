/*
 * Immutable yellow-card activity that adds the player's first and last name to the shared
 * MatchDayActivity properties.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

/**
 * Only minutesElapsed and injuryTimeElapsed may be null; every other property must be given.
 */
data class YellowCard(
    override val id: String,
    override val type: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    val playerFirstName: String,
    val playerLastName: String
) : MatchDayActivity
