/*
 * Builds the app's News model from a news activity. The id comes from the payload rather than the
 * activity, and the title and category come from the teaser. The article components are converted
 * against the publication instant.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.news.News

import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.news.Orientation

import org.threeten.bp.ZonedDateTime

object MatchDayNewsConverter {
    fun convert(activity: Activity): News {
        // Fully qualified because the app's News shares the simple name. The cast throws unless
        // the payload is SDK news.
        val news = activity.payload as de.lornevex.sdk.model.payloads.news.News
        return News(
                news.id.toString(),
                activity.type?.apiTag ?: "",
                ZonedDateTime.parse(activity.publishedAt).toInstant(),
                activity.minutesElapsed,
                activity.injuryMinutesElapsed,
                activity.comment ?: "",
                news.teaser.title,
                news.category,
                news.url,
                news.teaser.images.firstOrNull()?.url ?: "",
                news.teaser.images.firstOrNull { it.orientation == Orientation.PORTRAIT }?.url
                        ?: "",
                NewsComponentsConverter.convert(news.components, ZonedDateTime.parse(activity.publishedAt).toInstant())
        )
    }
}
