/*
 * Builds a stream HtmlCode entry from an Activity whose payload is embedded HTML from a social
 * platform. The activity gives the shared id, time, minute and comment fields. The payload's
 * origin is mapped twice, once to a fixed site base URL and once to a ContentType, and both are
 * stored with the HTML and preview data.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.ContentType
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayActivity

import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.htmlcode.HtmlCode
import de.lornevex.sdk.model.payloads.htmlcode.HtmlCodeOrigin

import org.threeten.bp.ZonedDateTime

internal object HtmlCodeConverter {

    /**
     * Both this and getContentType switch on the same origin, so a new HtmlCodeOrigin needs a
     * branch in each before the file compiles.
     */
    private fun getBaseUrl(origin: HtmlCodeOrigin): String = when (origin) {
        HtmlCodeOrigin.FACEBOOK -> "https://www.facebook.com"
        HtmlCodeOrigin.TWITTER -> "https://www.twitter.com"
        HtmlCodeOrigin.INSTAGRAM -> "https://www.instagram.com"
    }

    private fun getContentType(origin: HtmlCodeOrigin): ContentType = when (origin) {
        HtmlCodeOrigin.FACEBOOK -> ContentType.FACEBOOK
        HtmlCodeOrigin.TWITTER -> ContentType.TWITTER
        HtmlCodeOrigin.INSTAGRAM -> ContentType.INSTAGRAM
    }

    fun convert(activity: Activity): MatchDayActivity {
        // Unchecked cast: any non-HtmlCode payload throws ClassCastException.
        val htmlCode = activity.payload as HtmlCode

        val id = activity.id.toString()
        // Throws if publishedAt is not a zoned ISO date-time; the zone is lost in the Instant.
        val publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant()
        val minutesElapsed = activity.minutesElapsed
        val injuryMinutesElapsed = activity.injuryMinutesElapsed
        val comment = activity.comment.orEmpty()
        val html = htmlCode.html
        val baseUrl = getBaseUrl(htmlCode.origin)
        val contentType = getContentType(htmlCode.origin)
        // Preview URL and size are copied as they come, with no defaulting.
        val previewUrl = htmlCode.previewUrl
        val previewHeight = htmlCode.previewHeight
        val previewWidth = htmlCode.previewWidth
        // Only clickUrl is normalised, so a null becomes an empty string.
        val clickUrl = htmlCode.clickUrl.orEmpty()

        return com.galvimex.andhambourg.data.model.matchday.stream.HtmlCode(
            id = id,
            tagLabel = activity.type?.apiTag.orEmpty(),
            date = publishedAt,
            minute = minutesElapsed,
            injuryTurn = injuryMinutesElapsed,
            comment = comment,
            htmlCode = html,
            baseUrl = baseUrl,
            previewUrl = previewUrl,
            previewWidth = previewWidth,
            previewHeight = previewHeight,
            clickUrl = clickUrl,
            contentType = contentType
        )
    }

}
