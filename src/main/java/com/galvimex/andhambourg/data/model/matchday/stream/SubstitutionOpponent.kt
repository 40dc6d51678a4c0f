/*
 * Copies Substitution field for field but is a separate type, so the two kinds stay distinct in
 * type checks and never compare equal.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class SubstitutionOpponent(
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
