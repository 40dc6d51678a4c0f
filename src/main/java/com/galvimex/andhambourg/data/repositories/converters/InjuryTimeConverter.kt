/*
 * Converts an injury-time Activity into the stream InjuryTime model, adding the payload's
 * announced value to the shared activity fields.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.InjuryTime

import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.injurytime.InjuryTime as FootballInjuryTime

import org.threeten.bp.ZonedDateTime

internal object InjuryTimeConverter {

    fun convert(activity: Activity): InjuryTime {
        // Unchecked cast: a payload of another type throws ClassCastException.
        val injuryTime = activity.payload as FootballInjuryTime

        val id = activity.id.toString()
        // Throws if publishedAt is not a zoned ISO date-time.
        val publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant()
        val minutesElapsed = activity.minutesElapsed
        val injuryMinutesElapsed = activity.injuryMinutesElapsed
        val comment = activity.comment.orEmpty()
        val injuryTimeValue = injuryTime.value

        // injuryTurn comes from the activity's elapsed injury minutes, while time is the payload's
        // announced value; the two are separate fields.
        return InjuryTime(
            id = id,
            tagLabel = activity.type?.apiTag.orEmpty(),
            date = publishedAt,
            minute = minutesElapsed,
            injuryTurn = injuryMinutesElapsed,
            comment = comment,
            time = injuryTimeValue,
        )

    }

}
