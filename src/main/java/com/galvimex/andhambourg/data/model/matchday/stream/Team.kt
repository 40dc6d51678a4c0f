/*
 * Groups a club id with its player list, compared by value.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

data class Team(
    val clubId: Int,
    val players: List<Player>
)
