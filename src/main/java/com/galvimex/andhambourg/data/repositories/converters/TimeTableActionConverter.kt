/*
 * Turns a timetable activity from the SDK feed into one of the app's match-day period events.
 * Shared fields come from the activity: id, type text, publish instant, minutes, injury minutes
 * and comment. Period, clubs and final scores come from the payload. The payload's action type and
 * period number then choose the model class to build: starts and ends get one class per period,
 * unknown period numbers give an EmptyMatchDayActivity, and the event-end action gives an EndMatch
 * carrying club ids and scores.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.EmptyMatchDayActivity
import com.galvimex.andhambourg.data.model.matchday.stream.EndFirstHalf
import com.galvimex.andhambourg.data.model.matchday.stream.EndFirstHalfExtraTime
import com.galvimex.andhambourg.data.model.matchday.stream.EndMatch
import com.galvimex.andhambourg.data.model.matchday.stream.EndPenaltyShootout
import com.galvimex.andhambourg.data.model.matchday.stream.EndSecondHalf
import com.galvimex.andhambourg.data.model.matchday.stream.EndSecondHalfExtraTime
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayActivity
import com.galvimex.andhambourg.data.model.matchday.stream.StartFirstHalf
import com.galvimex.andhambourg.data.model.matchday.stream.StartFirstHalfExtraTime
import com.galvimex.andhambourg.data.model.matchday.stream.StartPenaltyShootout
import com.galvimex.andhambourg.data.model.matchday.stream.StartSecondHalf
import com.galvimex.andhambourg.data.model.matchday.stream.StartSecondHalfExtraTime

import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.timetable.TimetableAction
import de.lornevex.sdk.model.payloads.timetable.TimetableActionType

import org.threeten.bp.ZonedDateTime

object TimeTableActionConverter {
    fun convert(activity: Activity): MatchDayActivity {
        // The cast throws ClassCastException if the payload is not a TimetableAction, so callers
        // must route only timetable activities here.
        val payload = activity.payload as TimetableAction

        val id = activity.id.toString()
        // Unlike the other converters, the type text here comes from toString() on the activity
        // type rather than its apiTag.
        val type = activity.type.toString()
        // publishedAt must be an ISO-8601 date-time with a zone or offset, or ZonedDateTime.parse
        // throws DateTimeParseException, which is not caught here; converting to Instant drops the
        // zone but keeps the moment.
        val publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant()
        val minutesPlayed = activity.minutesElapsed
        val minutesPlayedOverhead = activity.injuryMinutesElapsed
        val comment = (activity.comment ?: "")
        val period = payload.period
        val homeClubId = payload.homeClubId
        val opponentId = payload.awayClubId
        // The club ids and final scores are read for every action type but are passed on only in
        // the EVENT_END branch.
        val homeClubScore = payload.homeFinalScore
        val awayClubScore = payload.awayFinalScore

        // period: 1 first half, 2 second half, 3/4 extra time halves, 5 penalty shootout
        return when (payload.type) {
            // This when is the return value, so it must cover every TimetableActionType; adding a
            // value to that type requires a branch here.
            TimetableActionType.PERIOD_START -> {
                when (period) {
                    // For example, a PERIOD_START with period 3 reaches StartFirstHalfExtraTime,
                    // while period 0 or 6 falls through to EmptyMatchDayActivity, which is built
                    // with no arguments, so none of the values read above reach it.
                    1 ->
                        StartFirstHalf(
                            id, type, publishedAt, minutesPlayed, minutesPlayedOverhead, comment
                        )
                    2 ->
                        StartSecondHalf(
                            id, type, publishedAt, minutesPlayed, minutesPlayedOverhead, comment
                        )
                    3 ->
                        StartFirstHalfExtraTime(
                            id, type, publishedAt, minutesPlayed, minutesPlayedOverhead, comment
                        )
                    4 ->
                        StartSecondHalfExtraTime(
                            id, type, publishedAt, minutesPlayed, minutesPlayedOverhead, comment
                        )
                    5 ->
                        StartPenaltyShootout(
                            id, type, publishedAt, minutesPlayed, minutesPlayedOverhead, comment
                        )
                    else -> EmptyMatchDayActivity()
                }
            }
            // PERIOD_END mirrors the start mapping number for number, so the two branches must be
            // kept in step when a period is added.
            TimetableActionType.PERIOD_END -> {
                when (period) {
                    1 ->
                        EndFirstHalf(
                            id, type, publishedAt, minutesPlayed, minutesPlayedOverhead, comment
                        )
                    2 ->
                        EndSecondHalf(
                            id, type, publishedAt, minutesPlayed, minutesPlayedOverhead, comment
                        )
                    3 ->
                        EndFirstHalfExtraTime(
                            id, type, publishedAt, minutesPlayed, minutesPlayedOverhead, comment
                        )
                    4 ->
                        EndSecondHalfExtraTime(
                            id, type, publishedAt, minutesPlayed, minutesPlayedOverhead, comment
                        )
                    5 ->
                        EndPenaltyShootout(
                            id, type, publishedAt, minutesPlayed, minutesPlayedOverhead, comment
                        )
                    else -> EmptyMatchDayActivity()
                }
            }
            // The match end ignores period entirely and passes both club ids and both final scores
            // through unchanged.
            TimetableActionType.EVENT_END -> {
                EndMatch(
                    id = id,
                    type = type,
                    publishedAt = publishedAt,
                    minutesPlayed = minutesPlayed,
                    minutesPlayedOverhead = minutesPlayedOverhead,
                    comment = comment,
                    homeClubId = homeClubId,
                    opponentId = opponentId,
                    homeClubScore = homeClubScore,
                    awayClubScore = awayClubScore
                )
            }
        }
    }
}
