/*
 * Converts an Instagram Activity into MatchDayInstagram. It takes the post id, caption and media
 * type from the payload, and the account, links, image and timing from the activity. Missing
 * account or URL data becomes empty strings instead of nulls.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayActivity
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayInstagram

import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.instagram.Instagram
import de.lornevex.sdk.model.payloads.instagram.MediaType

import org.threeten.bp.ZonedDateTime

internal object InstagramConverter {

    fun convert(activity: Activity): MatchDayActivity {
        val instagram = activity.payload as Instagram

        // Unlike the other converters, the id comes from the payload, not activity.id, so it is
        // not a stringified activity id.
        val id = instagram.id
        val title = instagram.caption
        // A null account leaves both name and author empty.
        val name = activity.account?.name.orEmpty()
        val author = activity.account?.username.orEmpty()
        val logoUrl = activity.profileImageUrl.orEmpty()
        val permaLink = activity.externalUrl.orEmpty()
        // The image URL is dropped to an empty string when it is null, empty or contains "missing"
        // anywhere. For example, a URL ending in "/missing.png" yields "".
        val imageUrl = activity.imageUrl?.takeIf { it.isNotEmpty() && !it.contains("missing") }
            .orEmpty()
        // Only VIDEO posts get a video URL, taken from mediaUrl; every other media type gets an
        // empty string.
        val videoUrl =
            when (instagram.mediaType) {
                MediaType.VIDEO -> {
                    instagram.mediaUrl.orEmpty()
                }
                else -> ""
            }
        val comment = activity.comment.orEmpty()
        // Throws if publishedAt is not a zoned ISO date-time.
        val publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant()
        val minutesElapsed = activity.minutesElapsed
        val injuryMinutesElapsed = activity.injuryMinutesElapsed

        return MatchDayInstagram(
            id = id,
            tagLabel = activity.type?.apiTag.orEmpty(),
            content = title,
            accountName = name,
            author = author,
            payloadLogoUrl = logoUrl,
            videoUrl = videoUrl,
            imageUrl = imageUrl,
            comment = comment,
            date = publishedAt,
            minute = minutesElapsed,
            injuryTurn = injuryMinutesElapsed,
            permaLink = permaLink
        )
    }

}
