/*
 * Maps an SDK match-facts record onto the app's MatchFacts model in one pass. convert picks the
 * home and away team entries by alignment and reads emblems, names, scores and ids from them.
 * Line-up and timetable conversion go to LineUpConverter and PeriodConverter, and the venue goes
 * to the private toSite mapper. Optional text fields become empty strings, while the site stays
 * null when the record has none. The start time string is parsed as a zoned date-time and stored
 * as an Instant.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.Period
import com.galvimex.andhambourg.data.model.matchfacts.MatchFacts
import com.galvimex.andhambourg.data.model.matchfacts.Site

import de.lornevex.sdk.model.matchfacts.Alignment
import de.lornevex.sdk.model.matchfacts.TimetableAction
import de.lornevex.sdk.model.schedule.EventStatus

import org.threeten.bp.ZonedDateTime

object MatchFactsConverter {

    private fun toPeriods(timetableActions: List<TimetableAction>): List<Period> {
        return timetableActions.map { PeriodConverter.convert(it) }
    }

    private fun toSite(site: de.lornevex.sdk.model.matchfacts.Site): Site {
        return Site(
            id = site.id,
            name = site.name,
            city = site.city,
            lat = site.lat,
            lng = site.lng,
            seats = site.seats,
            street = site.street
        )
    }

    fun convert(matchFacts: de.lornevex.sdk.model.matchfacts.MatchFacts): MatchFacts {
        // first throws NoSuchElementException when no team has the HOME or AWAY alignment, so the
        // record must contain both sides; unlike the matchday mapping, nothing is skipped here.
        val homeScores = matchFacts.teams.first { it.alignment == Alignment.HOME }
        val awayScores = matchFacts.teams.first { it.alignment == Alignment.AWAY }
        val homeClub = homeScores.club
        val awayClub = awayScores.club

        // Half-time scores come from period1, and isFinished is true only for POST_EVENT; parsing
        // startDateTime throws DateTimeParseException on a malformed string. clubIsHome is true
        // only when the home club's id is exactly 1: home id 1 against away id 7 gives true, the
        // reverse gives false.
        return MatchFacts(
            id = matchFacts.matchId,
            homeEmblem = homeClub.emblem.medium ?: "",
            awayEmblem = awayClub.emblem.medium ?: "",
            dateTime = ZonedDateTime.parse(matchFacts.startDateTime).toInstant(),
            homeTeamName = homeScores.name,
            awayTeamName = awayScores.name,
            homeFinalScore = homeScores.score.finalScore,
            awayFinalScore = awayScores.score.finalScore,
            homeHalfScore = homeScores.score.period1,
            awayHalfScore = awayScores.score.period1,
            isLive = matchFacts.live,
            isFinished = matchFacts.eventStatus == EventStatus.POST_EVENT,
            homeTeamId = homeScores.id,
            awayTeamId = awayScores.id,
            tournamentId = matchFacts.tournamentId,
            seasonId = matchFacts.seasonId,
            tournamentName = matchFacts.tournamentName,
            divisionName = matchFacts.divisionName ?: "",
            roundId = matchFacts.roundId,
            roundName = matchFacts.roundName ?: "",
            lineUp = LineUpConverter.convert(matchFacts),
            clubIsHome = homeClub.id == 1,
            timelineEvents = toPeriods(matchFacts.timetableActions),
            site = matchFacts.site?.let { toSite(it) },
            matchName = matchFacts.matchName ?: ""
        )
    }
}
