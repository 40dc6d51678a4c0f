/*
 * Converts a corner activity into either the app Corner or CornerOpponent, chosen only by the
 * payload's clubId; both carry the same activity fields.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.CornerOpponent
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayActivity
import com.galvimex.andhambourg.data.model.matchday.stream.Corner as AppCorner
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.corner.Corner

import org.threeten.bp.ZonedDateTime

object CornerConverter {

    fun convert(activity: Activity): MatchDayActivity {
        // The cast throws ClassCastException if the payload is not a Corner.
        val corner = activity.payload as Corner
        val id = activity.id.toString()
        val publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant()
        // A clubId of 1 selects Corner and any other value, for example 4, selects CornerOpponent,
        // the same rule CardConverter uses.
        return if (1 == corner.clubId) AppCorner(
            id,
            activity.type?.apiTag ?: "",
            publishedAt,
            activity.minutesElapsed,
            activity.injuryMinutesElapsed,
            activity.comment ?: ""
        ) else CornerOpponent(
            id,
            activity.type?.apiTag ?: "",
            publishedAt,
            activity.minutesElapsed,
            activity.injuryMinutesElapsed,
            activity.comment ?: ""
        )
    }
}
