/*
 * Maps a marketing activity into the app's Marketing stream item, substituting empty strings for a
 * missing type tag, comment, name or image URL, while the URL is passed through unchanged.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.Marketing

import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.marketing.MarketingItem

import org.threeten.bp.ZonedDateTime

object MarketingConverter {
    fun convert(activity: Activity): Marketing {
        // The cast throws ClassCastException unless the payload is a MarketingItem.
        val payload = (activity.payload as MarketingItem)
        return Marketing(
                activity.id.toString(),
                activity.type?.apiTag ?: "",
                ZonedDateTime.parse(activity.publishedAt).toInstant(),
                activity.minutesElapsed,
                activity.injuryMinutesElapsed,
                activity.comment ?: "",
                payload.name ?: "",
                payload.imageUrl ?: "",
                payload.url
        )
    }
}
