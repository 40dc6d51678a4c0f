/*
 * Holds one social item for the match-day stream: its text, the posting account's name, username
 * and image, a video URL, a background image URL and an external link. It also carries the shared
 * MatchDayActivity fields.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

data class MatchDayInstagram(override val id: String,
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
