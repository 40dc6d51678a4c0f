/*
 * Builds the app's Period from a match-timetable action. It parses the action's time text as a
 * zoned timestamp into an Instant, which throws on malformed text, and classifies the action with
 * getPeriodType.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.Period
import com.galvimex.andhambourg.data.model.PeriodType

import de.lornevex.sdk.model.matchfacts.TimetableAction
import de.lornevex.sdk.model.matchfacts.TimetableActionType

import org.threeten.bp.ZonedDateTime

object PeriodConverter {

    /**
     * Period numbers 1 to 4 choose the half or the extra-time half. Within them, only PERIOD_START
     * means a begin, and any other action type counts as an end; for example, period 3 with
     * PERIOD_START gives BEGIN_FIRST_HALF_EXTRA_TIME. Period 5 is always the shootout, and any
     * other number is UNKNOWN.
     */
    private fun getPeriodType(
        action: TimetableAction
    ) = when (action.period) {
        1 -> if (action.type == TimetableActionType.PERIOD_START) PeriodType.BEGIN_FIRST_HALF else PeriodType.END_FIRST_HALF
        2 -> if (action.type == TimetableActionType.PERIOD_START) PeriodType.BEGIN_SECOND_HALF else PeriodType.END_SECOND_HALF
        3 -> if (action.type == TimetableActionType.PERIOD_START) PeriodType.BEGIN_FIRST_HALF_EXTRA_TIME else PeriodType.END_FIRST_HALF_EXTRA_TIME
        4 -> if (action.type == TimetableActionType.PERIOD_START) PeriodType.BEGIN_SECOND_HALF_EXTRA_TIME else PeriodType.END_SECOND_HALF_EXTRA_TIME
        5 -> PeriodType.PENALTY_SHOOTOUT
        else -> PeriodType.UNKNOWN
    }

    fun convert(timetableAction: TimetableAction) = Period(
        timetableAction.period,
        ZonedDateTime
            .parse(timetableAction.time)
            .toInstant(),
        timetableAction.regularPeriodDuration,
        getPeriodType(timetableAction)
    )
}
