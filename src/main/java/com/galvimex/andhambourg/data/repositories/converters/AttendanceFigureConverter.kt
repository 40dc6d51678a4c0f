/*
 * Turns an SDK activity carrying an attendance payload into the app's AttendanceFigure, copying
 * the shared activity fields and the payload value.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.AttendanceFigure
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.attendance.AttendanceFigure as SdkAttendanceFigure

import org.threeten.bp.ZonedDateTime

object AttendanceFigureConverter {

    fun convert(activity: Activity): AttendanceFigure {
        // The cast throws ClassCastException if the payload is any other type, so only attendance
        // activities may be passed here.
        val payload = activity.payload as SdkAttendanceFigure
        // publishedAt must parse as a zoned date-time, or ZonedDateTime.parse throws.
        return AttendanceFigure(
            activity.id.toString(),
            activity.type?.apiTag ?: "",
            ZonedDateTime.parse(activity.publishedAt).toInstant(),
            activity.minutesElapsed,
            activity.injuryMinutesElapsed,
            activity.comment ?: "",
            payload.value
        )
    }
}
