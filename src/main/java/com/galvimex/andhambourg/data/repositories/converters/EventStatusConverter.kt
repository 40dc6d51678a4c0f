/*
 * Maps the launch and schedule event-status enums from the SDK onto the app's EventStatus, with
 * the same rules for both.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.EventStatus
import de.lornevex.sdk.model.launch.EventStatus as LaunchEventStatus
import de.lornevex.sdk.model.schedule.EventStatus as ScheduleEventStatus

object EventStatusConverter {

    /**
     * Pre-event, mid-event, post-event and postponed map directly, null becomes UNKNOWN, and any
     * other SDK value throws IllegalArgumentException naming that value, so a new SDK status needs
     * its own branch here.
     */
    fun convert(status: LaunchEventStatus?): EventStatus = when (status) {
        LaunchEventStatus.PRE_EVENT -> EventStatus.PRE_EVENT
        LaunchEventStatus.MID_EVENT -> EventStatus.MID_EVENT
        LaunchEventStatus.POST_EVENT -> EventStatus.POST_EVENT
        LaunchEventStatus.POSTPONED -> EventStatus.POSTPONED
        null -> EventStatus.UNKNOWN
        else -> throw IllegalArgumentException("This MatchEvent is currently not available in the app EventStatus class: ${status.name}")
    }

    /**
     * Same rules as the launch overload; change both together so the two sources stay mapped
     * alike.
     */
    fun convert(status: ScheduleEventStatus?): EventStatus = when (status) {
        ScheduleEventStatus.PRE_EVENT -> EventStatus.PRE_EVENT
        ScheduleEventStatus.MID_EVENT -> EventStatus.MID_EVENT
        ScheduleEventStatus.POST_EVENT -> EventStatus.POST_EVENT
        ScheduleEventStatus.POSTPONED -> EventStatus.POSTPONED
        null -> EventStatus.UNKNOWN
        else -> throw IllegalArgumentException("This MatchEvent is currently not available in the app EventStatus class: ${status.name}")
    }
}
