/*
 * Converts an image Activity into the stream Image model, copying the shared activity fields plus
 * the payload's URL and description.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.Image

import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.image.Image as FootballImage

import org.threeten.bp.ZonedDateTime

internal object ImageConverter {

    fun convert(activity: Activity): Image {
        // Unchecked cast: a payload of another type throws ClassCastException.
        val image = activity.payload as FootballImage

        val id = activity.id.toString()
        val publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant()
        val minutesElapsed = activity.minutesElapsed
        val injuryMinutesElapsed = activity.injuryMinutesElapsed
        val comment = activity.comment.orEmpty()
        val url = image.url
        val description = image.description

        // The url is passed as is, but a null description becomes an empty string.
        return Image(
            id = id,
            tagLabel = activity.type?.apiTag.orEmpty(),
            date = publishedAt,
            minute = minutesElapsed,
            injuryTurn = injuryMinutesElapsed,
            comment = comment,
            url = url,
            description = description.orEmpty(),
        )

    }

}
