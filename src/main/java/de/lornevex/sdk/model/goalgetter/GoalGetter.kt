/*
 * Holds one season's id and its players, which Gson reads from a nested JSON array.
 */
package de.lornevex.sdk.model.goalgetter

import com.google.gson.annotations.SerializedName

data class GoalGetter(
    @SerializedName("season_id") val seasonId: Int,
    @SerializedName("players") val players: List<Player>
)
