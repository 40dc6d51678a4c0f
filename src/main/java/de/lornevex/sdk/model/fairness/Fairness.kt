/*
 * Gson maps a season's fairness table: the season id and its list of teams.
 */
package de.lornevex.sdk.model.fairness

import com.google.gson.annotations.SerializedName

data class Fairness(
    @SerializedName("season_id")
    val seasonId: Int,
    @SerializedName("teams")
    val teams: List<Team>
)
