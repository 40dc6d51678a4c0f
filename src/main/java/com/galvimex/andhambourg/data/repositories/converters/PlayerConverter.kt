/*
 * Maps an SDK lineup player to the app's Player, keeping the names and uniform number. SUBSTITUTE
 * and STARTER carry over as statuses, and every other status becomes UNKNOWN.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.Player
import com.galvimex.andhambourg.data.model.matchfacts.PlayingStatus

import de.lornevex.sdk.model.payloads.lineup.PlayerStatus

object PlayerConverter {
    fun convert(player: de.lornevex.sdk.model.payloads.lineup.Player) = Player(
        player.firstname,
        player.lastname,
        player.uniformNumber,
        when (player.status) {
            PlayerStatus.SUBSTITUTE -> PlayingStatus.SUBSTITUTE
            PlayerStatus.STARTER -> PlayingStatus.STARTER
            else -> PlayingStatus.UNKNOWN
        }
    )
}
