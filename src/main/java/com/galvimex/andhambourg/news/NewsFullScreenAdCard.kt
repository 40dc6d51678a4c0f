/*
 * Wraps one banner ad as a news item with its click URL, portrait size and placement, defaulting
 * its id to a random UUID and its publish time to now.
 */
package com.galvimex.andhambourg.news

import com.galvimex.andhambourg.ads.AdPlacement
import com.galvimex.andhambourg.data.model.news.NewsItem
import java.util.UUID
import org.threeten.bp.Instant

data class NewsFullScreenAdCard(
    override val id: String = UUID.randomUUID().toString(),
    override val publishedAt: Instant = Instant.now(),
    override val title: String = "",
    val clickUrl: String,
    val width: Int,
    val height: Int,
    val adPlacement: AdPlacement
) : NewsItem
