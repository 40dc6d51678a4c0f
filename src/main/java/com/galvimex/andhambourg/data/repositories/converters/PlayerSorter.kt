/*
 * Orders lineup players by where their regular position stands in PlayerPosition's declaration
 * order, then by number. sortedWith is stable, so full ties keep their input order.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchfacts.LineUpPlayer
import com.galvimex.andhambourg.data.model.matchfacts.PlayerPosition

object PlayerSorter {

    fun sortPlayers(
        players: List<LineUpPlayer>
    ): List<LineUpPlayer> = players.sortedWith(
        compareBy(
            { PlayerPosition.entries.indexOf(it.regularPosition) },
            { it.number }
        )
    )
}
