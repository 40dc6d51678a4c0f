/*
 * Holds one team's lineup: starting and reserve players, a numeric formation code, and a
 * completeness flag.
 */
package com.galvimex.andhambourg.data.model.matchfacts

data class Team(
    private val id: Int,
    val name: String,
    val isLineUpComplete: Boolean,
    val formationCode: Int,
    val startingPlayers: List<LineUpPlayer>,
    val reservePlayers: List<LineUpPlayer>
)
