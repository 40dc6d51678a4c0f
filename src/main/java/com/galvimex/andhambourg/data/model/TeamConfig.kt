package com.galvimex.andhambourg.data.model

/**
 * A team the schedule and ranking screens can show. Names are keyed by language code.
 */
data class TeamConfig(
    val clubId: Int,
    val clubName: Map<String, String>,
    val tournamentId: Int,
    val tournamentName: Map<String, String>
)
