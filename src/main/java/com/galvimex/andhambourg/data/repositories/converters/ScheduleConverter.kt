/*
 * Converts SDK schedule matches into the app's ScheduleItem rows for one club. convert maps the
 * list in order through toScheduleItem, which reads the first two teams as team1 and team2,
 * defaults missing scores, round and venue text, and derives status flags from the SDK event
 * status. A match counts as a home match when team1's club is the given club.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.ScheduleItem
import de.lornevex.sdk.model.schedule.Match
import de.lornevex.sdk.model.schedule.StartDateTimeQuality
import org.threeten.bp.ZonedDateTime

object ScheduleConverter {

    private fun toScheduleItem(match: Match, clubId: Int): ScheduleItem {
        val id = match.id
        // Parses the offset date-time string and keeps only the instant; a malformed string throws
        // and aborts the whole convert call.
        val startDateTime = ZonedDateTime.parse(match.startDateTime).toInstant()
        val competitionName = match.tournament.name
        val competitionId = match.tournament.id
        val roundName = match.round.name ?: ""
        val divisionName = match.division.name
        // Needs at least two teams, or this throws an index error. Order matters, because
        // isHomeMatch checks only team1's club.
        val team1 = match.teams[0]
        val team2 = match.teams[1]
        val team1Id = team1.id
        val team2Id = team2.id
        val team1Name = team1.name
        val team2Name = team2.name
        val team1Logo = team1.club.emblem.medium
        // Missing scores become 0, so a 0 here cannot tell an unset score from a goalless one.
        val team1Score = team1.score.finalScore ?: 0
        val team1HalfScore = team1.score.period1 ?: 0
        val team2Logo = team2.club.emblem.medium
        val team2Score = team2.score.finalScore ?: 0
        val team2HalfScore = team2.score.period1 ?: 0
        val eventStatus = EventStatusConverter.convert(match.eventStatus)
        val isOnline = match.isLive
        // These flags compare the raw SDK status, not the converted eventStatus.
        val isFinished = match.eventStatus == de.lornevex.sdk.model.schedule.EventStatus.POST_EVENT
        val isPostponed = match.eventStatus == de.lornevex.sdk.model.schedule.EventStatus.POSTPONED
        // Only the ASSUMED quality counts as an unset time; every other quality counts as set.
        val isTimeSet = match.startDateTimeQuality != StartDateTimeQuality.ASSUMED
        val isHomeMatch = team1.club.id == clubId
        // True when either club has id 1, whatever clubId was passed in.
        val isAndnetMatch = team1.club.id == 1 || team2.club.id == 1
        val matchLocation = match.site?.city ?: ""
        val matchStadium = match.site?.name ?: ""
        // The lineup counts as available once any single team's lineup is complete.
        val isLineupAvailable = match.teams.any { it.lineupComplete }

        // Arguments are positional, so their order must match the ScheduleItem constructor; team
        // ids and names come after isHomeMatch, not next to the logos.
        return ScheduleItem(
            id,
            startDateTime,
            competitionName,
            competitionId,
            roundName,
            divisionName,
            team1Logo,
            team2Logo,
            team1Score,
            team2Score,
            team1HalfScore,
            team2HalfScore,
            eventStatus,
            isOnline,
            isFinished,
            isTimeSet,
            isHomeMatch,
            team1Id,
            team1Name,
            team2Id,
            team2Name,
            isPostponed,
            matchLocation,
            matchStadium,
            isLineupAvailable,
            isAndnetMatch
        )
    }

    fun convert(matches: List<Match>, clubId: Int): List<ScheduleItem> {
        return matches.map { toScheduleItem(it, clubId) }
    }
}
