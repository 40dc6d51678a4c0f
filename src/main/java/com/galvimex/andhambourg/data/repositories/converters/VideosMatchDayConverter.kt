/*
 * Converts a video activity into the match-day Video model, combining the activity's timing and
 * ids with the payload's title, large preview image and first video link.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.Video

import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.video.Video as VideoPayload

import org.threeten.bp.ZonedDateTime

object VideosMatchDayConverter {
    fun convert(activity: Activity): Video {
        val payload = activity.payload as VideoPayload

        val id = activity.id.toString()
        val publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant()
        val minutesPlayed = activity.minutesElapsed
        val minutesPlayedOverhead = activity.injuryMinutesElapsed
        val comment = activity.comment ?: ""
        val title = payload.title
        // The large preview image is taken as is, with no empty-string default.
        val imageUrl = payload.previewImages.large
        // Only the first entry of videoLinks is used; an empty list gives an empty url instead of
        // failing.
        val url = payload.videoLinks.firstOrNull()?.url ?: ""
        // A missing external id becomes an empty string, as do a missing comment and type tag.
        val externalId = activity.externalId ?: ""
        val type = activity.type?.apiTag ?: ""

        return Video(
            id,
            type,
            publishedAt,
            minutesPlayed,
            minutesPlayedOverhead,
            comment,
            title,
            imageUrl,
            url,
            externalId
        )
    }
}
