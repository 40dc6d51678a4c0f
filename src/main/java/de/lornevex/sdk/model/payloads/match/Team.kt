/*
 * Holds one side of a match as Gson reads it from JSON, nesting its club, score, players and
 * officials.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-nullable, and players and officials arrive as JSON arrays mapped to Kotlin
 * lists.
 */
data class Team(
    @SerializedName("alignment")
    val alignment: String,
    @SerializedName("club")
    val club: Club,
    @SerializedName("formation")
    val formation: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("lineup_complete")
    val lineupComplete: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("officials")
    val officials: List<TeamOfficial>,
    @SerializedName("players")
    val players: List<Player>,
    @SerializedName("score")
    val score: Score
)
