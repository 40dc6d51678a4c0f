/*
 * Flattens a schedule of divisions, rounds and matches into a flat list of MatchdayMatch rows.
 * Each match is mapped on its own, and a match without a start time or without both a home and an
 * away team is dropped rather than failing the whole list. Scores are pre-rendered as display
 * strings, with a dash for a missing side.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.MatchdayMatch

import de.lornevex.sdk.model.schedule.Alignment
import de.lornevex.sdk.model.schedule.EventStatus
import de.lornevex.sdk.model.schedule.Match
import de.lornevex.sdk.model.schedule.Schedule
import de.lornevex.sdk.model.schedule.StartDateTimeQuality

import org.threeten.bp.ZonedDateTime

object MatchdayConverter {

    private fun toMatchdayMatch(match: Match): MatchdayMatch? {
        // Checked before parsing, since the start time string is handed straight to
        // ZonedDateTime.parse.
        if (match.startDateTime == null) {
            return null
        }

        val matchId = match.id
        val dateTime = ZonedDateTime.parse(match.startDateTime).toInstant()
        // Matches without both a home and an away team are skipped
        val homeTeam = match.teams.firstOrNull { it.alignment == Alignment.HOME } ?: return null
        val awayTeam = match.teams.firstOrNull { it.alignment == Alignment.AWAY } ?: return null
        // A home final score of 2 with a null away score renders as "2 : -", and periodScore
        // follows the same rule with period1. isReferenceClubMatch is true when either club's id
        // equals 1, and isStartTimeMeaningful is false only for ASSUMED quality.
        return MatchdayMatch(
            id = matchId,
            dateTime = dateTime,
            homeTeamEmblem = homeTeam.club.emblem.medium,
            awayTeamEmblem = awayTeam.club.emblem.medium,
            score = "${homeTeam.score.finalScore
                    ?: "-"} : ${awayTeam.score.finalScore ?: "-"}",
            periodScore = "${homeTeam.score.period1
                    ?: "-"} : ${awayTeam.score.period1 ?: "-"}",
            isLive = match.isLive,
            isFinished = match.eventStatus == EventStatus.POST_EVENT,
            isPostponed = match.eventStatus == EventStatus.POSTPONED,
            isReferenceClubMatch = homeTeam.club.id == 1 || awayTeam.club.id == 1,
            homeMatchName = homeTeam.name,
            awayMatchName = awayTeam.name,
            isStartTimeMeaningful = match.startDateTimeQuality != StartDateTimeQuality.ASSUMED
        )
    }

    /**
     * Sequences keep the nested flatMap lazy, so no intermediate list is built per level, and the
     * result keeps the order of divisions, then rounds, then matches.
     */
    fun convert(item: Schedule): List<MatchdayMatch> {
        return item.divisions
            .asSequence()
            .flatMap { it.rounds.asSequence() }
            .flatMap { it.matches.asSequence() }
            .mapNotNull { toMatchdayMatch(it) }
            .toList()
    }
}
