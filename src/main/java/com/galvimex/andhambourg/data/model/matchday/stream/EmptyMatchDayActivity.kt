/*
 * Builds a MatchDayActivity with no arguments; publishedAt takes Instant.now() at each
 * construction, so two default instances usually compare unequal.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class EmptyMatchDayActivity(
    override val id: String = "",
    override val type: String = "",
    override val publishedAt: Instant = Instant.now(),
    override val minutesElapsed: Int? = null,
    override val injuryTimeElapsed: Int? = null,
    override val comment: String = "",
) : MatchDayActivity
