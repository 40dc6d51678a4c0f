/*
 * Turns an SDK scorers table into the app's scorer list, one entry per player in the SDK's order.
 * It copies rank, points, goals and assists and flags players whose club matches the given club
 * id.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.scorers.ScorersItem
import com.galvimex.andhambourg.data.model.scorers.ScorersPlayer
import de.lornevex.sdk.model.scorer.Player
import de.lornevex.sdk.model.scorer.Scorers

object ScorersConverter {
    private fun toScorerPlayer(player: Player, clubId: Int?): ScorersPlayer {
        val id = player.id
        val firstName = player.firstname
        val lastName = player.lastname
        val image = player.club.emblem.medium
        val pos = player.rank
        val points = player.points
        val goals = player.goals
        val assists = player.assists
        // A null clubId never matches, so then no player is flagged.
        val isAndnet = (clubId != null && player.club.id == clubId)
        // This local shadows the clubId parameter, so from here on clubId means the player's own
        // club.
        val clubId = player.club.id

        return ScorersPlayer(id, firstName, lastName, image, pos, points, goals, assists, clubId, isAndnet)
    }

    fun convert(scorers: Scorers, clubId: Int?): List<ScorersItem> {
        return scorers.players.map { toScorerPlayer(it,clubId) }
    }
}
