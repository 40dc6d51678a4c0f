package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName

/**
 * Mannschaft
 */
data class Team(
    @SerializedName("alignment")
    val alignment: Alignment,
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
    val nickname: String?,
    @SerializedName("officials")
    val officials: List<Official>,
    @SerializedName("players")
    val players: List<Player>,
    @SerializedName("score")
    val score: Score
)
