/*
 * Builds an app News entry from a full SDK news article, tagging it with the NEWS activity type
 * and leaving the stream fields empty or null.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.news.News

import de.lornevex.sdk.model.news.Orientation
import de.lornevex.sdk.model.payloads.ActivityType

import org.threeten.bp.ZonedDateTime

object NewsDetailsConverter {

    fun convert(news: de.lornevex.sdk.model.news.News): News {
        // The value named now holds the parsed publication time, which also timestamps every
        // converted component.
        val now = ZonedDateTime.parse(news.publishedAt).toInstant()
        // The landscape and portrait URLs each come from the first teaser image with exactly that
        // orientation, or an empty string when none matches.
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
            imageLandscape = news.teaser.images.firstOrNull { it.orientation == Orientation.LANDSCAPE }?.url ?: "",
            imagePortrait = news.teaser.images.firstOrNull { it.orientation == Orientation.PORTRAIT }?.url ?: "",
            components = NewsComponentsConverter.convert(news.components, now)
        )
    }
}
