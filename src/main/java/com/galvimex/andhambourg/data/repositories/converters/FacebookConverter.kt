/*
 * Turns an SDK activity with a Facebook payload into a MatchDayFacebook, taking the post id and
 * message from the payload and the remaining fields from the activity.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayActivity
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayFacebook
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.facebook.Facebook

import org.threeten.bp.ZonedDateTime

object FacebookConverter {

    fun convert(activity: Activity): MatchDayActivity {
        val facebook = activity.payload as Facebook
        val imageUrl = activity.imageUrl
        // The image URL is kept only when it is non-null, non-empty and free of the text
        // "missing"; for example a URL ending in missing.png becomes an empty string.
        val displayableImageUrl = if (imageUrl != null && imageUrl.isEmpty().not() && imageUrl.contains("missing").not()) {
            imageUrl
        } else {
            ""
        }
        // The id comes from the payload rather than from activity.id as in the other converters.
        return MatchDayFacebook(
            facebook.id,
            activity.type?.apiTag ?: "",
            facebook.message,
            activity.account?.name ?: "",
            activity.account?.username ?: "",
            activity.profileImageUrl ?: "",
            activity.videoUrl ?: "",
            displayableImageUrl,
            activity.comment ?: "",
            ZonedDateTime.parse(activity.publishedAt).toInstant(),
            activity.minutesElapsed,
            activity.injuryMinutesElapsed,
            activity.externalUrl ?: ""
        )
    }
}
