/*
 * Models a news article that is both a NewsItem and a MatchDayActivity.
 */
package com.galvimex.andhambourg.data.model.news

import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayActivity
import org.threeten.bp.Instant

/**
 * Each override property comes from one of the two interfaces, so a News value works wherever
 * either is expected; minutesElapsed and injuryTimeElapsed may be null.
 */
data class News(
        override val id: String,
        override val type: String,
        override val publishedAt: Instant,
        override val minutesElapsed: Int?,
        override val injuryTimeElapsed: Int?,
        override val comment: String,
        override val title: String,
        val categoryTrackingName: String,
        val url: String,
        val teaserImageUrl: String,
        val portraitTeaserImageUrl: String,
        val components: List<NewsComponent>
) : NewsItem, MatchDayActivity
