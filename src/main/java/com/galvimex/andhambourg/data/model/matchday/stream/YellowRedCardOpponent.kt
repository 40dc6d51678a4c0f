/*
 * Immutable yellow-red-card activity for the opponent side, with the same properties as
 * YellowRedCard.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

/**
 * The class alone tells this type apart from YellowRedCard, because data-class equals also
 * requires the same class.
 */
data class YellowRedCardOpponent(
    override val id: String,
    override val type: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    val playerFirstName: String,
    val playerLastName: String
) : MatchDayActivity
