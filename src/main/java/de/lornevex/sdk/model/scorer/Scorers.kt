package de.lornevex.sdk.model.scorer

import com.google.gson.annotations.SerializedName

/**
 * Torjäger Model
 */

data class Scorers(
    @SerializedName("players")
    val players: List<Player>,
    @SerializedName("season_id")
    val seasonId: Int
)
