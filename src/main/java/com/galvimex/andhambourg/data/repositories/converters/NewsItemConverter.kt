/*
 * Turns an SDK news article into a News value returned as a NewsItem. It uses the same field
 * mapping as the details conversion except for how the landscape image is chosen.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.news.News
import com.galvimex.andhambourg.data.model.news.NewsItem

import de.lornevex.sdk.model.news.Orientation
import de.lornevex.sdk.model.payloads.ActivityType

import org.threeten.bp.ZonedDateTime

object NewsItemConverter {

    private fun toNewsItem(news: de.lornevex.sdk.model.news.News): News {
        val now = ZonedDateTime.parse(news.publishedAt).toInstant()
        // imageLandscape takes the first teaser image whose orientation is anything but PORTRAIT.
        // With teaser images ordered portrait a then landscape b, the landscape URL is b and the
        // portrait URL is a; with only a portrait image, the landscape URL is empty.
        return News(
            id = news.id.toString(),
            activityType = ActivityType.NEWS.apiTag,
            publishedAt = now,
            sourceId = null,
            streamEntityId = null,
            streamId = "",
            title = news.teaser.title,
            categoryName = news.categoryName,
            archiveUrl = news.url,
            imageLandscape = news.teaser.images.firstOrNull { it.orientation != Orientation.PORTRAIT }?.url ?: "",
            imagePortrait = news.teaser.images.firstOrNull { it.orientation == Orientation.PORTRAIT }?.url ?: "",
            components = NewsComponentsConverter.convert(news.components, now)
        )
    }

    fun convert(newsItem: de.lornevex.sdk.model.news.News): NewsItem {
        // Returning a News where a NewsItem is declared compiles only because News is a subtype of
        // NewsItem.
        return toNewsItem(newsItem)
    }
}
