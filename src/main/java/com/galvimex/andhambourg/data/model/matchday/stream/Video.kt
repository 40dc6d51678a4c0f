/*
 * Carries one video activity from a match-day stream as an immutable value that implements
 * MatchDayActivity.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

/**
 * Data-class equality compares all ten constructor properties, from id and publishedAt through
 * externalId.
 */
data class Video(
    override val id: String,
    override val type: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    val title: String,
    val previewImageUrl: String,
    val videoUrl: String,
    val externalId: String
) : MatchDayActivity
