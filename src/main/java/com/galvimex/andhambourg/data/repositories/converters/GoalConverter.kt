/*
 * Turns a goal Activity into one of seven match-day stream types. The activity supplies the shared
 * fields: id, publish instant, minute, injury minute, comment and tag label. The Goal payload
 * supplies outcome, club and goal type, which together pick the subclass. The nested when
 * expressions are exhaustive over enums, so a new GoalOutcome or GoalType constant will not
 * compile until it gets a branch here.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.GoalOpponent
import com.galvimex.andhambourg.data.model.matchday.stream.GoalOutcome
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayActivity
import com.galvimex.andhambourg.data.model.matchday.stream.MissedGoal
import com.galvimex.andhambourg.data.model.matchday.stream.OwnGoal
import com.galvimex.andhambourg.data.model.matchday.stream.OwnGoalOpponent
import com.galvimex.andhambourg.data.model.matchday.stream.PenaltyGoal
import com.galvimex.andhambourg.data.model.matchday.stream.PenaltyGoalOpponent

import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.goal.Goal
import de.lornevex.sdk.model.payloads.goal.GoalType

import org.threeten.bp.ZonedDateTime

internal object GoalConverter {

    fun convert(activity: Activity): MatchDayActivity {
        // Unchecked cast: a payload that is not a Goal throws ClassCastException, so callers must
        // route only goal activities here.
        val goal = activity.payload as Goal

        val id = activity.id.toString()
        // publishedAt must be an ISO date-time with offset or zone, or parse throws; converting to
        // Instant keeps the moment and drops the zone.
        val publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant()
        val minutesElapsed = activity.minutesElapsed
        val injuryMinutesElapsed = activity.injuryMinutesElapsed
        val comment = activity.comment.orEmpty()
        // A null outcome arrives as SCORED, so goals without an outcome take the scored branches
        // below.
        val goalOutcome = GoalOutcomeConverter.convert(goal.outcome)
        // Only a clubId equal to exactly 1 counts as the own club; every other id is treated as
        // the opponent's.
        val ownClub = goal.clubId == 1

        val type = goal.type
        // Outcome is checked first, then club, then type. For example, SCORED with clubId 7 and
        // type PENALTY yields PenaltyGoalOpponent, while SCORED with clubId 1 and OWN_GOAL yields
        // OwnGoal.
        val goalType = when (goalOutcome) {
            GoalOutcome.SCORED -> when (ownClub) {
                true -> when (type) {
                    GoalType.REGULAR -> com.galvimex.andhambourg.data.model.matchday.stream.Goal(
                        id = id,
                        tagLabel = activity.type?.apiTag.orEmpty(),
                        date = publishedAt,
                        minute = minutesElapsed,
                        injuryTurn = injuryMinutesElapsed,
                        comment = comment,
                    )
                    GoalType.PENALTY -> PenaltyGoal(
                        id = id,
                        tagLabel = activity.type?.apiTag.orEmpty(),
                        date = publishedAt,
                        minute = minutesElapsed,
                        injuryTurn = injuryMinutesElapsed,
                        comment = comment,
                    )
                    GoalType.OWN_GOAL -> OwnGoal(
                        id = id,
                        tagLabel = activity.type?.apiTag.orEmpty(),
                        date = publishedAt,
                        minute = minutesElapsed,
                        injuryTurn = injuryMinutesElapsed,
                        comment = comment,
                    )
                }
                false -> when (type) {
                    GoalType.REGULAR -> GoalOpponent(
                        id = id,
                        tagLabel = activity.type?.apiTag.orEmpty(),
                        date = publishedAt,
                        minute = minutesElapsed,
                        injuryTurn = injuryMinutesElapsed,
                        comment = comment,
                    )
                    GoalType.PENALTY -> PenaltyGoalOpponent(
                        id = id,
                        tagLabel = activity.type?.apiTag.orEmpty(),
                        date = publishedAt,
                        minute = minutesElapsed,
                        injuryTurn = injuryMinutesElapsed,
                        comment = comment,
                    )
                    GoalType.OWN_GOAL -> OwnGoalOpponent(
                        id = id,
                        tagLabel = activity.type?.apiTag.orEmpty(),
                        date = publishedAt,
                        minute = minutesElapsed,
                        injuryTurn = injuryMinutesElapsed,
                        comment = comment,
                    )
                }
            }
            // Missed and saved shots ignore club and goal type entirely, so both sides' misses
            // become the same MissedGoal.
            GoalOutcome.MISSED,
            GoalOutcome.SAVED -> MissedGoal(
                id = id,
                tagLabel = activity.type?.apiTag.orEmpty(),
                date = publishedAt,
                minute = minutesElapsed,
                injuryTurn = injuryMinutesElapsed,
                comment = comment,
            )
        }

        return goalType
    }

}
