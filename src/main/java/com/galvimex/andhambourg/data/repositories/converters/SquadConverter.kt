/*
 * Turns an SDK team into a list of squad entries, one per player in the team's order. convert
 * passes each player to toSquadPlayer along with the team's club id. toSquadPlayer reformats the
 * birth date, blanks unusable portrait URLs, folds the detailed SDK positions into the app's
 * coarser position enum, and copies the statistics across.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.squad.SquadItem
import com.galvimex.andhambourg.data.model.squad.SquadPlayer
import de.lornevex.sdk.model.team.Player
import de.lornevex.sdk.model.team.PlayerPosition
import de.lornevex.sdk.model.team.Team
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

object SquadConverter {

    /**
     * Arguments are positional, so their order must match the SquadPlayer constructor. A missing
     * nationality becomes an empty string. A portrait URL that is empty or contains the text
     * missing also becomes an empty string. Height, weight, flag and all statistics pass through
     * unchanged.
     */
    private fun toSquadPlayer(player: Player, teamId: Int): SquadPlayer {
        return SquadPlayer(
            player.id,
            player.firstname,
            player.lastname,
            try {
                // Birth dates arrive year first and are shown day first, so 1995-03-07 becomes
                // 07.03.1995. Any parse failure yields an empty string rather than failing the
                // whole squad.
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val output = DateTimeFormatter.ofPattern("dd.MM.yyyy")
                val date = LocalDate.parse(player.dateOfBirth, formatter)
                date.format(output)
            } catch (ignored: Exception) {
                ""
            },
            player.nationality ?: "",
            player.nationalityCountryFlag,
            player.height,
            player.weight,
            player.portraitImage.original.let { portrait ->
                if (portrait.isEmpty() || portrait.contains("missing")) "" else portrait
            },
            when (player.positionRegular) {
                PlayerPosition.GOALIE -> com.galvimex.andhambourg.data.model.matchfacts.PlayerPosition.GOALKEEPER
                // Several detailed positions collapse here: four defensive roles become DEFENDER,
                // four midfield roles MID_FIELDER and three attacking roles STRIKER.
                PlayerPosition.DEFENDER, PlayerPosition.WING_BACK, PlayerPosition.FULL_BACK, PlayerPosition.CENTRAL_DEFENSE -> com.galvimex.andhambourg.data.model.matchfacts.PlayerPosition.DEFENDER
                PlayerPosition.MID_FIELDER, PlayerPosition.DEFENSE_MID_FIELD, PlayerPosition.ATTACKING_MID_FIELD, PlayerPosition.CENTRAL_MID_FIELD -> com.galvimex.andhambourg.data.model.matchfacts.PlayerPosition.MID_FIELDER
                PlayerPosition.STRIKER, PlayerPosition.FORWARD, PlayerPosition.SECOND_STRIKER -> com.galvimex.andhambourg.data.model.matchfacts.PlayerPosition.STRIKER
                // Side and wing positions map one to one; any SDK position not named in this when
                // becomes UNKNOWN.
                PlayerPosition.WINGER -> com.galvimex.andhambourg.data.model.matchfacts.PlayerPosition.WINGER
                PlayerPosition.LEFT -> com.galvimex.andhambourg.data.model.matchfacts.PlayerPosition.LEFT
                PlayerPosition.RIGHT -> com.galvimex.andhambourg.data.model.matchfacts.PlayerPosition.RIGHT
                PlayerPosition.CENTER -> com.galvimex.andhambourg.data.model.matchfacts.PlayerPosition.CENTER
                PlayerPosition.LEFT_CENTER -> com.galvimex.andhambourg.data.model.matchfacts.PlayerPosition.LEFT_CENTER
                PlayerPosition.CENTER_RIGHT -> com.galvimex.andhambourg.data.model.matchfacts.PlayerPosition.CENTER_RIGHT
                PlayerPosition.LEFT_CENTER_RIGHT -> com.galvimex.andhambourg.data.model.matchfacts.PlayerPosition.LEFT_CENTER_RIGHT
                PlayerPosition.LEFT_RIGHT -> com.galvimex.andhambourg.data.model.matchfacts.PlayerPosition.LEFT_RIGHT
                else -> com.galvimex.andhambourg.data.model.matchfacts.PlayerPosition.UNKNOWN
            },
            player.uniformNumber,
            teamId,
            player.goals,
            player.assists,
            player.yellowCards,
            player.yellowRedCards,
            player.redCards,
            player.matchesPlayed,
            player.minutesPlayed,
            player.substitutionsIn,
            player.substitutionsOut,
            player.careerMatchesPlayed,
            player.careerGoals
        )
    }

    /**
     * Every player gets team.club.id, which the entry stores as its team id.
     */
    fun convert(team: Team): List<SquadItem> {
        return team.players.map { toSquadPlayer(it, team.club.id) }
    }
}
