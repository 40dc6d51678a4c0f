/*
 * Converts SDK match events into the app's card, goal, substitution and timetable models by
 * dispatching on the event payload's type. Each helper parses the event time into an Instant and
 * returns null when the event has no elapsed minute. Player names are shortened through
 * cropLongName. Unsupported payload types also give null, and MatchEventsConverter drops those
 * nulls.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchevents.Card
import com.galvimex.andhambourg.data.model.matchevents.Goal
import com.galvimex.andhambourg.data.model.matchevents.MatchEvent
import com.galvimex.andhambourg.data.model.matchevents.Substitution
import com.galvimex.andhambourg.data.model.matchevents.Timetable

import de.lornevex.sdk.model.payloads.timetable.TimetableAction
import de.lornevex.sdk.model.payloads.timetable.TimetableActionType

import org.threeten.bp.ZonedDateTime

object MatchEventConverter {
    // Prefers the nickname; falls back to the last name alone when the full name exceeds 16 characters.
    private fun cropLongName(firstName: String, lastName: String, nickname: String = ""): String {
        if (nickname.isNotEmpty()) {
            return nickname
        }

        // Example: "Alexander Schmidtberger" is 23 characters, so "Schmidtberger" is returned,
        // while "Jan Berg" (8) stays whole. With every part empty, the result is a single space.
        val fullName = "$firstName $lastName"
        return if (fullName.length <= 16) {
            fullName
        } else {
            lastName
        }
    }

    private fun toCard(card: de.lornevex.sdk.model.payloads.card.Card, time: String): Card? {
        val instant = ZonedDateTime.parse(time).toInstant()
        // let runs only when minutesElapsed is non-null, so a card without a minute yields null
        // rather than a model.
        return card.minutesElapsed?.let {
            val type = CardTypeConverter.convert(card.type)
            val playerName = cropLongName(card.playerFirstname
                    ?: "", card.playerLastname ?: "", card.playerNickname ?: "")
            // isBlank catches the single space that cropLongName returns when all name parts are
            // missing, so nameless cards are dropped. The last flag is true only when clubId
            // equals 1.
            if (playerName.isBlank()) null else Card(
                    card.id.toString(),
                    instant,
                    it,
                    type,
                    playerName,
                    card.clubId == 1
            )
        }
    }

    private fun toGoal(goal: de.lornevex.sdk.model.payloads.goal.Goal, time: String): Goal? {
        val instant = ZonedDateTime.parse(time).toInstant()
        return goal.minutesElapsed?.let {
            val playerName = cropLongName(goal.playerFirstname
                    ?: "", goal.playerLastname ?: "", goal.playerNickname ?: "")
            // Goals follow the same rules as cards: no minute or a blank name gives null, and the
            // flag is true only for clubId 1.
            if (playerName.isBlank()) null else Goal(
                    goal.id.toString(),
                    instant,
                    it,
                    playerName,
                    goal.clubId == 1
            )
        }
    }

    private fun toSubstitution(substitution: de.lornevex.sdk.model.payloads.substitution.Substitution, time: String): Substitution? {
        val instant = ZonedDateTime.parse(time).toInstant()
        // Unlike cards and goals, substitutions are kept even when both names are blank, and
        // nicknames are never consulted.
        return substitution.minutesElapsed?.let {
            val originalName = cropLongName(substitution.originalPlayerFirstname
                    ?: "", substitution.originalPlayerLastname ?: "")
            val replacingPlayer = cropLongName(substitution.replacingPlayerFirstname
                    ?: "", substitution.replacingPlayerLastname ?: "")
            Substitution(
                    substitution.id.toString(),
                    instant,
                    it,
                    originalName,
                    replacingPlayer,
                    substitution.clubId == 1
            )
        }
    }

    /**
     * The action comment is copied as is, and the flag is true only for PERIOD_START actions.
     */
    private fun toTimetableAction(action: TimetableAction, time: String): Timetable? {
        val instant = ZonedDateTime.parse(time).toInstant()
        return action.minutesElapsed?.let {
            Timetable(
                    action.id.toString(),
                    instant,
                    it,
                    action.comment,
                    action.type == TimetableActionType.PERIOD_START
            )
        }
    }

    /**
     * matchEvent.time must be a zoned ISO-8601 timestamp, or ZonedDateTime.parse throws
     * DateTimeParseException in every helper.
     */
    fun convert(matchEvent: de.lornevex.sdk.model.matchevents.MatchEvent): MatchEvent? {
        return when (val event = matchEvent.eventType) {
            is de.lornevex.sdk.model.payloads.card.Card -> toCard(event, matchEvent.time)
            is de.lornevex.sdk.model.payloads.goal.Goal -> toGoal(event, matchEvent.time)
            is de.lornevex.sdk.model.payloads.substitution.Substitution -> toSubstitution(event, matchEvent.time)
            is TimetableAction -> toTimetableAction(event, matchEvent.time)
            else -> null
        }
    }

}
