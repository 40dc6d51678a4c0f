/*
 * Has the same fields as MatchDayInstagram as a separate class, so the two can be told apart by
 * type: text, account details, video, background image and external URLs, plus the
 * MatchDayActivity fields.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class MatchDayTwitter(override val id: String,
                           override val type: String,
                           val text: String,
                           val accountName: String,
                           val accountUsername: String,
                           val accountImageUrl: String,
                           val videoUrl: String,
                           val backgroundImageUrl: String,
                           override val comment: String,
                           override val publishedAt: Instant,
                           override val minutesElapsed: Int?,
                           override val injuryTimeElapsed: Int?,
                           val externalUrl: String)
    : MatchDayActivity
