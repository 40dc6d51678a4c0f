/*
 * Copies the common activity fields into an app Comment, defaulting a missing type tag or comment
 * text to empty strings; an unparsable publishedAt makes ZonedDateTime.parse throw.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.Comment
import de.lornevex.sdk.model.activity.Activity

import org.threeten.bp.ZonedDateTime

object CommentConverter {

    fun convert(activity: Activity): Comment = Comment(
        activity.id.toString(),
        activity.type?.apiTag ?: "",
        ZonedDateTime.parse(activity.publishedAt).toInstant(),
        activity.minutesElapsed,
        activity.injuryMinutesElapsed,
        activity.comment ?: ""
    )
}
