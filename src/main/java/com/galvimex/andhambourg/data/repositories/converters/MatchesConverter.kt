/*
 * Derives distinct tournament-and-season entries from a list of matches, each tied to the team
 * whose club id is 1.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.TournamentOfSeason

import de.lornevex.sdk.model.schedule.Match

object MatchesConverter {

    private fun toTournamentOfSeason(match: Match): TournamentOfSeason? {
        val season = match.season
        // A match whose season has no name yields null and is dropped by convert.
        val seasonName = season.name ?: return null
        val tournament = match.tournament

        // Throws NoSuchElementException if no team in the match belongs to the club with id 1.
        val clubTeam = match.teams.first { team ->
            team.club.id == 1
        }
        val teamId = clubTeam.id

        return TournamentOfSeason(
            seasonId = season.id,
            seasonName = seasonName,
            tournamentId = tournament.id,
            tournamentName = tournament.name,
            teamId = teamId
        )
    }

    fun convert(matches: List<Match>): List<TournamentOfSeason> {
        // add returns false for an id already seen, so only the first entry per tournament id
        // survives: two matches in tournament 5 from different seasons keep only the earlier one.
        // The set is local to each call.
        val collectedIds = hashSetOf<Int>()
        return matches
            .mapNotNull { toTournamentOfSeason(it) }
            .filter { collectedIds.add(it.tournamentId) }
    }
}
