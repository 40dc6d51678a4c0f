/*
 * Maps the SDK goal outcome onto the stream model's GoalOutcome, one to one by name.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.GoalOutcome
import de.lornevex.sdk.model.payloads.goal.GoalOutcome as FootballGoalOutcome

internal object GoalOutcomeConverter {
    fun convert(value: FootballGoalOutcome?): GoalOutcome = when (value) {
        FootballGoalOutcome.SCORED -> com.galvimex.andhambourg.data.model.matchday.stream.GoalOutcome.SCORED
        FootballGoalOutcome.MISSED -> com.galvimex.andhambourg.data.model.matchday.stream.GoalOutcome.MISSED
        FootballGoalOutcome.SAVED -> com.galvimex.andhambourg.data.model.matchday.stream.GoalOutcome.SAVED
        // Null is not passed through but treated as SCORED, which sends outcome-less goals into
        // GoalConverter's scored branches.
        null -> com.galvimex.andhambourg.data.model.matchday.stream.GoalOutcome.SCORED
    }
}
