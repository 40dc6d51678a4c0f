/*
 * Converts a GoalGetter ranking into a list of GoalGettersPlayer items, one per player and in the
 * payload's order. Each item is flagged by whether its club id equals the supplied hsvId.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.goal_getters.GoalGettersItem
import com.galvimex.andhambourg.data.model.goal_getters.GoalGettersPlayer

import de.lornevex.sdk.model.goalgetter.GoalGetter
import de.lornevex.sdk.model.goalgetter.Player

internal object GoalGettersConverter {

    private fun Player.toGoalGetterPlayer(
        hsvId: Int?,
    ): GoalGettersPlayer {
        return GoalGettersPlayer(
            id = this.id,
            firstName = this.firstname,
            lastName = this.lastname,
            club = this.club.emblem.medium,
            rank = this.rank,
            goals = this.goals,
            clubId = this.club.id,
            isFrom = hsvId != null && this.club.id == hsvId,
        )
    }

    fun convert(goalGetters: GoalGetter, hsvId: Int?): List<GoalGettersItem> = goalGetters.players.map {
        it.toGoalGetterPlayer(hsvId)
    }
}
