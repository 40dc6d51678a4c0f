/*
 * Builds a stream Team from an SDK lineup team, keeping the club id and converting each player in
 * order.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.Team

object TeamConverter {

    fun convert(team: de.lornevex.sdk.model.payloads.lineup.Team): Team =
        Team(
            id = team.club.id,
            players = team.players.map {
                PlayerConverter.convert(it)
            }
        )
}
